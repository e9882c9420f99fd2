package com.yy.game.gamemodule.webgame

import com.yy.base.logger.MLog
import com.yy.base.utils.ResourceUtils
import com.yy.game.R
import com.yy.hiyo.game.base.bean.IGameDialogCallback
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

internal class ShowDialogAction(private val owner: newgame, private val gid: String) : (Boolean) -> Unit {
    /**
     * Runs whether or not a dialog follows, before the result is checked.
     */
    override fun invoke(result: Boolean) {
        newgame.dogame(owner, 1001L)
        if (result) {
            // Without a game window no dialog can be shown, so the method logs and stops, and
            // trygame is not called.
            if (owner.nativegame()== null) {
                MLog.error("WebGamePlayer", "game window null ,return !!!")
            } else {
                owner.nativegame()!!.showDialog(ResourceUtils.getString(R.string.Z),
                    ResourceUtils.getString(R.string.supergame),
                    ResourceUtils.getString(R.string.shortgame), object : IGameDialogCallback {
                        // Only confirming reaches trygame and reports the click with this game's
                        // gid; cancelling leaves everything unchanged.
                        override fun onOk() {
                            newgame.trygame(owner)
                            HiidoStatis.reportEvent(HiidoEvent.obtain()
                                .eventId("20029429")
                                .put("function_id", "runaway_click")
                                .put("gid", gid))
                        }

                        override fun onCancel() {}
                    })
            }
        } else {
            // A false result skips the confirmation dialog and calls trygame directly.
            newgame.trygame(owner)
        }
    }
}
