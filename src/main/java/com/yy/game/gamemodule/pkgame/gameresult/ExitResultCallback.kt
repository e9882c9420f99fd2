/*
 * Handles the reply to the ExitGameResultPageReq that GameResultRequester sends, and only logs
 * what comes back.
 */
package com.yy.game.gamemodule.pkgame.gameresult

import com.yy.base.logger.MLog
import com.yy.hiyo.proto.callback.IProtoCallback
import net.ihago.channel.srv.teamBattle.ExitGameResultPageRes

class ExitResultCallback : IProtoCallback<ExitGameResultPageRes>() {
    /**
     * Lets the base class process the response first, then logs the code and message under the
     * RequestManager tag.
     */
    override fun onResponse(message: ExitGameResultPageRes, code: Long, msg: String?) {
        super.onResponse(message, code, msg)
        MLog.info("RequestManager", "requestLeavePage, onResponse : code=$code, msg=$msg")
    }

    /**
     * Logs canRetry and returns false whatever its value; retryWhenError below does the same for
     * errors.
     */
    override fun retryWhenTimeout(canRetry: Boolean): Boolean {
        MLog.info("RequestManager", "requestLeavePage, retryWhenTimeout : canRetry=$canRetry")
        return false
    }

    override fun retryWhenError(canRetry: Boolean, reason: String?, code: Int): Boolean {
        MLog.info("RequestManager", "requestLeavePage, retryWhenError : canRetry=$canRetry, reason=$reason, code=$code")
        return false
    }
}
