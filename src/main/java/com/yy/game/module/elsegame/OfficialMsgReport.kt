/*
 * Sends follow-prompt analytics to HiidoStatis. Each event carries a function_id that names what
 * happened (prompt shown, follow click, no-follow click), plus the game id and the trigger type as
 * a string. GameOfficialMsgService calls these methods from showSubscribeDialog and from the
 * dialog's buttons.
 */
package com.yy.game.module.elsegame

import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

object OfficialMsgReport {
    fun reportPopShow(gameId: String, triggerType: Int) {
        // All three reports share this event id and differ only in function_id.
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20035553")
            .put("function_id", "order_pop_show")
            .put("gid", gameId).put("trigger_type", triggerType.toString()))
    }

    fun reportFollowClick(gameId: String, triggerType: Int) {
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20035553")
            .put("function_id", "follow_click")
            .put("gid", gameId).put("trigger_type", triggerType.toString()))
    }

    fun reportNoFollowClick(gameId: String, triggerType: Int) {
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20035553")
            .put("function_id", "no_follow_click")
            .put("gid", gameId).put("trigger_type", triggerType.toString()))
    }
}
