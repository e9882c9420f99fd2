/*
 * Wraps the unsubscribe RPC in the same way as SubscribeCallback does for subscribe. Timeouts post
 * onFail(-1, "time out") and errors post onFail(code, reason) to the main thread, with no retry.
 * Responses resolve to onSuccess or onFail depending on the success check.
 */
package com.yy.game.module.subaccount.follow

import com.yy.appbase.callback.ICommonCallback
import com.yy.appbase.extensions.TAG
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.hiyo.proto.ProtoManager
import com.yy.hiyo.proto.callback.IProtoCallback
import net.ihago.base.api.subaccount.UnSubResp

class UnSubscribeCallback(private val callback: ICommonCallback<UnSubResp>) : IProtoCallback<UnSubResp>() {
    override fun retryWhenTimeout(canRetry: Boolean): Boolean {
        YYTaskExecutor.postToMainThread(Runnable {
            callback.onFail(-1, "time out")
        })
        // No retry, so the posted failure is the final report for a timeout.
        return false
    }

    override fun retryWhenError(canRetry: Boolean, reason: String?, code: Int): Boolean {
        YYTaskExecutor.postToMainThread(Runnable {
            callback.onFail(code, reason)
        })
        // The reason string may be null and is passed on as is.
        return false
    }

    override fun onResponse(message: UnSubResp, code: Long, error: String?) {
        super.onResponse(message, code, error)
        MLog.debug(TAG, "unSubscribe onResponse,code:$code, result:$message")
        // ProtoManager decides success; for any other code, error may be null when it reaches
        // onFail.
        if (ProtoManager.isSuccessCode(code)) {
            callback.onSuccess(message)
        } else {
            callback.onFail(code.toInt(), error)
        }
    }
}
