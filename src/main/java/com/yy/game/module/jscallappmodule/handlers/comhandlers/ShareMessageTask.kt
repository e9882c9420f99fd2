/*
 * Sends a game share request: run posts a task through owner.mCallback that wraps shareParam in a
 * MSG_GAME_SHARE Message and dispatches it synchronously with MsgDispatcher.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import android.os.Message
import com.yy.framework.core.MsgDispatcher
import com.yy.game.gamemodule.argame.ShareParam

class ShareMessageTask internal constructor(private val owner: PreviewShareHandler, private val shareParam: ShareParam) : Runnable {

    override fun run() {
        owner.mCallback.post(Runnable {
            val msg = Message()
            msg.obj = shareParam
            msg.what = com.yy.game.msgdef.GameMsgDef.MSG_GAME_SHARE
            MsgDispatcher.getInstance().sendMessageSync(msg)
        }, true)

    }
}
