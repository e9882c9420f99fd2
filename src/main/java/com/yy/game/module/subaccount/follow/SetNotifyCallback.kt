/*
 * Debug-logs the response to a fire-and-forget notify-setting RPC. It never retries and has no
 * caller to inform.
 */
package com.yy.game.module.subaccount.follow

import com.yy.appbase.extensions.TAG
import com.yy.base.logger.MLog
import com.yy.hiyo.proto.callback.IProtoCallback
import net.ihago.base.api.subaccount.DoNotDisturbResp

class SetNotifyCallback : IProtoCallback<DoNotDisturbResp>() {
    override fun retryWhenTimeout(canRetry: Boolean): Boolean {
        return false
    }

    override fun retryWhenError(canRetry: Boolean, reason: String?, code: Int): Boolean {
        return false
    }

    override fun onResponse(message: DoNotDisturbResp, code: Long, error: String?) {
        super.onResponse(message, code, error)
        // Logs the whole message at debug level, unlike DoNotDisturbCallback, which logs code and
        // error at info.
        MLog.debug(TAG, "setNotify onResponse,code:$code,result:$message")
    }
}
