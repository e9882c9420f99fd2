/*
 * Static helpers that send Hiido statistics events for a team game, filled from the play context's
 * game info and its room or mode ids. Each method returns without reporting when the context is
 * null, but reads getGameInfo() without a check, so a non-null context must carry game info.
 */
package com.yy.game.gamemodule.teamgame;

import com.yy.hiyo.game.service.bean.teamgame.TeamGamePlayContext;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

public class TeamGameReport {
    public static void reportLoadFail(TeamGamePlayContext context, long startTime) {
        if (context == null) {
            return;
        }
        // match_time is the milliseconds elapsed since startTime; for example, a start at 10000
        // and a report at 13500 gives "3500".
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023773").put("function_id", "load_fail").put("match_time", String.valueOf(System.currentTimeMillis() - startTime)).put("gid", context.getGameInfo().getGid()).put("game_type", String.valueOf(context.getGameInfo().getGameMode())));
    }

    public static void reportLoadSuccess(TeamGamePlayContext context, long startTime) {
        if (context == null) {
            return;
        }
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023773").put("function_id", "load_success").put("match_time", String.valueOf(System.currentTimeMillis() - startTime)).put("gid", context.getGameInfo().getGid()).put("game_type", String.valueOf(context.getGameInfo().getGameMode())));
    }

    public static void reportShow(TeamGamePlayContext context) {
        if (context == null) {
            return;
        }
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023777").put("function_id", "show").put("roomid", context.getRoomId()).put("gid", context.getGameInfo().getGid()));
    }

    public static void reportExit(TeamGamePlayContext context) {
        if (context == null) {
            return;
        }
        // Unlike the load events, exit sends a fixed game_type of "4" instead of the game mode.
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023773").put("is_exit", "1").put("game_type", "4").put("gid", context.getGameInfo().getGid()));
    }

    public static void reportLoad(TeamGamePlayContext context) {
        if (context == null) {
            return;
        }
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023773").put("function_id", "load").put("gid", context.getGameInfo().getGid()).put("game_type", context.getGameInfo().getGameMode() + ""));
    }

    public static void reportMicStatus(TeamGamePlayContext context, boolean checked, boolean canOpen) {
        if (context == null) {
            return;
        }
        // This starting value is always replaced by one of the four branches below.
        int type = 1;
        // Codes: checked and openable gives 1, checked but not openable 2, unchecked but openable
        // 3, and neither 4.
        if (checked) {
            if (canOpen) {
                type = 1;
            } else {
                type = 2;
            }
        } else if (canOpen) {
            type = 3;
        } else {
            type = 4;
        }
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20028013").put("mike_statu", type + "").put("gid", context.getGameInfo().getGid()).put("mid", context.getModeId() + ""));
    }
}
