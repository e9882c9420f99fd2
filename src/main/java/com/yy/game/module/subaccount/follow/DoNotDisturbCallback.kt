/*
 * Logs the outcome of a fire-and-forget do-not-disturb RPC. There is no caller callback, so
 * results, timeouts and errors are only written to the info log.
 */
package com.yy.game.module.subaccount.follow

import com.yy.appbase.extensions.TAG
import com.yy.base.logger.MLog
import com.yy.hiyo.proto.callback.IProtoCallback
import net.ihago.base.api.subaccount.DoNotDisturbResp

class DoNotDisturbCallback : IProtoCallback<DoNotDisturbResp>() {

    /**
     * Logs, then refuses to retry in every case.
     */
    override fun retryWhenTimeout(canRetry: Boolean): Boolean {
        MLog.info(TAG, "doNotDisturb retryWhenTimeout")
        return false
    }

    override fun retryWhenError(canRetry: Boolean, reason: String?, code: Int): Boolean {
        MLog.info(TAG, "doNotDisturb retryWhenError")
        return false
    }

    override fun onResponse(message: DoNotDisturbResp, code: Long, error: String?) {
        super.onResponse(message, code, error)
        // Logs the code and error text, not the message body, whether or not the call succeeded.
        MLog.info(TAG, "doNotDisturb code=%s, msg=%s", code, error)
    }
}
