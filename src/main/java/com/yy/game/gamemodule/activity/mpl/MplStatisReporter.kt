/*
 * Sends result-screen statistics through HiidoStatis. All four reports share one event id and
 * differ only by function_id. Each call obtains a fresh HiidoEvent and reports it at once.
 */
package com.yy.game.gamemodule.activity.mpl

import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

object MplStatisReporter {

    /**
     * 游戏结算板弹出
     */
    fun reportGameResultShow(gid: String, gameRoundId: String, gidType: Int, vitNum: Int, rupeeNum: Int) {
        // gid_type, vit_num and rupee_num are sent as decimal strings; for example, vitNum 3 goes
        // out as "3".
        HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20033843")
                .put("function_id", "game_result_show")
                .put("gid", gid)
                .put("game_round_id", gameRoundId)
                .put("gid_type", gidType.toString())
                .put("vit_num", vitNum.toString())
                .put("rupee_num", rupeeNum.toString()))
    }

    /**
     * 再来一局点击
     */
    fun reportGameAgainClick(gid: String, gameRoundId: String, gidType: Int, gameClickResult: Int) {
        // gameClickResult is converted to a string and sent as given; this object does not check
        // or map its value.
        HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20033843")
                .put("function_id", "game_again_click")
                .put("gid", gid)
                .put("game_round_id", gameRoundId)
                .put("gid_type", gidType.toString())
                .put("game_click_result", gameClickResult.toString()))
    }

    /**
     * 无卢比toast弹出
     */
    fun reportNoRupeeToastShow() {
        // Only function_id is sent, so this event carries no gid or round id.
        HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20033843")
                .put("function_id", "no_rupee_toast_show"))
    }

    /**
     * 无体力弹窗弹出
     */
    fun reportNoVitPopShow() {
        // Like the toast report, this event carries no game fields.
        HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20033843")
                .put("function_id", "no_vit_pop_show"))
    }
}
