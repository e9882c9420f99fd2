/*
 * Wraps the sub-account info RPC and reports every outcome to a required caller callback. A
 * timeout becomes onFail(-1, "time out") and an error becomes onFail(code, reason), both posted to
 * the main thread. Neither is retried. Responses go to onSuccess or onFail based on the success
 * code.
 */
package com.yy.game.module.subaccount.follow

import com.yy.appbase.callback.ICommonCallback
import com.yy.appbase.extensions.TAG
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.hiyo.proto.ProtoManager
import com.yy.hiyo.proto.callback.IProtoCallback
import net.ihago.base.api.subaccount.GetMySubAccountInfoResp

class GetSubAccountInfoCallback(private val callback: ICommonCallback<GetMySubAccountInfoResp>) :
    IProtoCallback<GetMySubAccountInfoResp>() {
    override fun retryWhenTimeout(canRetry: Boolean): Boolean {
        // Posting to the main thread means the failure arrives asynchronously, after this method
        // has returned false.
        YYTaskExecutor.postToMainThread(Runnable {
            callback.onFail(-1, "time out")
        })
        return false
    }

    override fun retryWhenError(canRetry: Boolean, reason: String?, code: Int): Boolean {
        YYTaskExecutor.postToMainThread(Runnable {
            // The Int error code and reason pass through unchanged.
            callback.onFail(code, reason)
        })
        return false
    }

    override fun onResponse(message: GetMySubAccountInfoResp, code: Long, error: String?) {
        super.onResponse(message, code, error)
        MLog.debug(TAG, "getSubAccountInfo onResponse,code:$code,result:$message")
        if (ProtoManager.isSuccessCode(code)) {
            // Called directly, not posted, so it runs on whichever thread delivers onResponse.
            callback.onSuccess(message)
        } else {
            // The Long code is narrowed to Int for onFail.
            callback.onFail(code.toInt(), error)
        }
    }
}
