/*
 * Wraps the batch sub-account info RPC so the reply reaches a nullable caller callback as a list
 * of SubAccountDBBean. On a success code the response's infos are converted to beans; on any other
 * code the code and error go to onFail. Timeouts and errors are never retried, and only onResponse
 * calls the caller.
 */
package com.yy.game.module.subaccount.follow

import com.yy.appbase.callback.ICommonCallback
import com.yy.appbase.data.SubAccountDBBean
import com.yy.appbase.extensions.TAG
import com.yy.base.logger.MLog
import com.yy.hiyo.proto.ProtoManager
import com.yy.hiyo.proto.callback.IProtoCallback
import net.ihago.base.api.subaccount.BatchGetSAInfoResp

class BatchGetSubAccountCallback(private val callback: ICommonCallback<MutableList<SubAccountDBBean>>?) :
    IProtoCallback<BatchGetSAInfoResp>() {
    /**
     * Always returns false, whatever canRetry says, and does not notify the callback.
     */
    override fun retryWhenTimeout(canRetry: Boolean): Boolean {
        return false
    }

    override fun retryWhenError(canRetry: Boolean, reason: String?, code: Int): Boolean {
        return false
    }

    override fun onResponse(message: BatchGetSAInfoResp, code: Long, error: String?) {
        super.onResponse(message, code, error)
        MLog.debug(TAG, "batchGetSubAccountInfo onResponse,code:$code,result:$message")
        if (ProtoManager.isSuccessCode(code)) {
            // The caller receives converted beans, not the raw response; the safe call skips
            // delivery when no callback was given.
            callback?.onSuccess(SubAccountDBBean.from(message.infos), "")
        } else {
            // The Long code is narrowed to Int for the callback.
            callback?.onFail(code.toInt(), error)
        }
    }

}
