/*
 * Sends analytics events for the mode-selection dialog, all under one event id with a function_id
 * of show, click_mode or click_close. Each event carries the game id and a referer derived from
 * the origin code, and nothing is sent when the game info is null.
 */
package com.yy.game.module.trygame;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

public class TryGameReport {
    public static void reportShow(GameInfo gameInfo, int from) {
        if (gameInfo == null) {
            return;
        }
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20028011").put("function_id", "show")
            .put("gid", gameInfo.getGid()).put("referer", getReferer(from)));
    }

    public static void reportModeClick(GameInfo gameInfo, GameModeInfo modeInfo, int from) {
        if (gameInfo == null) {
            return;
        }
        if (modeInfo == null) {
            return;
        }
        // The mode id is turned into a string by concatenating it with an empty string.
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20028011").put("function_id", "click_mode")
            .put("gid", gameInfo.getGid()).put("referer", getReferer(from)).put("mid", "" + modeInfo.getId()));
    }

    public static void reportClose(GameInfo gameInfo, int from) {
        if (gameInfo == null) {
            return;
        }
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20028011").put("function_id", "click_close")
            .put("gid", gameInfo.getGid()).put("referer", getReferer(from)));
    }


    /**
     * Maps origin codes 1, 2 and 3 to homepage, mid_page and im; any other code yields null, and
     * that null is put as the referer.
     */
    private static String getReferer(int from) {
        if (from == 1) {
            return "homepage";
        } else if (from == 2) {
            return "mid_page";
        } else if (from == 3) {
            return "im";
        }
        return null;
    }
}
