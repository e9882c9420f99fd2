/*
 * Handles the answer to the enter-game confirmation dialog. On confirm it logs a statistics event
 * and asks the controller to jump to the game's main page; cancel does nothing.
 */
package com.yy.game.gamemodule.source

import android.os.Message
import com.yy.appbase.ui.dialog.OkCancelDialogListener
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.framework.core.BaseMsgDef
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

class EnterGameListener constructor(private val controller: GameSourceController, private val info: GameSourceInfo) : OkCancelDialogListener {
    override fun onOk() {
        HiidoStatis.reportEvent(
            HiidoEvent.obtain().eventId("20035113")
                .put("function_id", "enter_confirm")
                .put("gid", info.gid))
        // The jump is posted to the main thread 500 ms later as a MSG_GAME_JUMP_MAIN_PAGE message
        // carrying the gid as its object.
        YYTaskExecutor.postToMainThread(Runnable {
            val message: Message = Message.obtain()
            message.what = BaseMsgDef.MSG_GAME_JUMP_MAIN_PAGE
            message.obj = info.gid
            controller.sendMessage(message)
        }, 500)
    }

    override fun onCancel() {
    }

}
