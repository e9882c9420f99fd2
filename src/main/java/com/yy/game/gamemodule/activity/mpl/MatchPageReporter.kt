package com.yy.game.gamemodule.activity.mpl

import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

/** Reports of the MPL match page, on the MPL event like [MplStatisReporter]. */
object MatchPageReporter {

    /**
     * Sent when play-with-bot is clicked; from and type go out as decimal strings.
     */
    fun clickPlayWithBotBtn(gid: String, mplId: String, from: Int, type: Int) {
        HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20033843")
                .put("function_id", "play_with_bot_click")
                .put("gid", gid)
                .put("mpl_id", mplId)
                .put("from", from.toString())
                .put("type", type.toString()))
    }
}
