package com.yy.game.utils;

import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

/** Reports a game whose load failed. */
public class trygame {
    public static void dogame(GamePlayContext context) {
        HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20029429")
                .put("function_id", "load_fail")
                .put("gid", context.getGameInfo() != null ? context.getGameInfo().getGid() : "")
                .put("room_id", context.getRoomId()));
    }
}
