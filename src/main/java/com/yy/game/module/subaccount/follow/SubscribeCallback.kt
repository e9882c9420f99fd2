/*
 * Wraps the subscribe RPC and reports every outcome to a required callback. Timeouts and errors
 * become onFail calls posted to the main thread and are not retried. A response calls onSuccess
 * when ProtoManager accepts the code, otherwise onFail with the code narrowed to Int.
 */
package com.yy.game.module.subaccount.follow

import com.yy.appbase.callback.ICommonCallback
import com.yy.appbase.extensions.TAG
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.hiyo.proto.ProtoManager
import com.yy.hiyo.proto.callback.IProtoCallback
import net.ihago.base.api.subaccount.SubResp

class SubscribeCallback(private val callback: ICommonCallback<SubResp>) : IProtoCallback<SubResp>() {
    override fun retryWhenTimeout(canRetry: Boolean): Boolean {
        YYTaskExecutor.postToMainThread(Runnable {
            // -1 marks a local timeout, since no server code exists on this path.
            callback.onFail(-1, "time out")
        })
        // Returning false here goes together with the failure report above, so the caller hears
        // one outcome for this attempt.
        return false
    }

    override fun retryWhenError(canRetry: Boolean, reason: String?, code: Int): Boolean {
        YYTaskExecutor.postToMainThread(Runnable {
            callback.onFail(code, reason)
        })
        return false
    }

    override fun onResponse(message: SubResp, code: Long, error: String?) {
        super.onResponse(message, code, error)
        MLog.debug(TAG, "onResponse,code:$code,result:$message")
        if (ProtoManager.isSuccessCode(code)) {
            // Invoked directly on the thread that delivers onResponse, unlike the posted failures.
            callback.onSuccess(message)
        } else {
            callback.onFail(code.toInt(), error)
        }
    }
}
