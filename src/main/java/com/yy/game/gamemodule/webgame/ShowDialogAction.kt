package com.yy.game.gamemodule.webgame

import com.yy.base.logger.MLog
import com.yy.base.utils.ResourceUtils
import com.yy.game.R
import com.yy.hiyo.game.base.bean.IGameDialogCallback
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

internal class ShowDialogAction(private val owner: WebGamePlayer, private val gid: String) : (Boolean) -> Unit {
    /**
     * Runs whether or not a dialog follows, before the result is checked.
     */
    override fun invoke(result: Boolean) {
        WebGamePlayer.setExitCode(owner, 1001L)
        if (result) {
            // Without a game window no dialog can be shown, so the method logs and stops, and
            // exitWithSetCode is not called.
            if (owner.gameWindow()== null) {
                MLog.error("WebGamePlayer", "game window null ,return !!!")
            } else {
                owner.gameWindow()!!.showDialog(ResourceUtils.getString(R.string.Z),
                    ResourceUtils.getString(R.string.supergame),
                    ResourceUtils.getString(R.string.shortgame), object : IGameDialogCallback {
                        // Only confirming reaches exitWithSetCode and reports the click with this game's
                        // gid; cancelling leaves everything unchanged.
                        override fun onOk() {
                            WebGamePlayer.exitWithSetCode(owner)
                            HiidoStatis.reportEvent(HiidoEvent.obtain()
                                .eventId("20029429")
                                .put("function_id", "runaway_click")
                                .put("gid", gid))
                        }

                        override fun onCancel() {}
                    })
            }
        } else {
            // A false result skips the confirmation dialog and calls exitWithSetCode directly.
            WebGamePlayer.exitWithSetCode(owner)
        }
    }
}
