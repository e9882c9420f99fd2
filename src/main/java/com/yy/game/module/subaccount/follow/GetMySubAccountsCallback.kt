/*
 * Wraps the "my sub-accounts" RPC and passes the raw response to a nullable caller callback on
 * success. Timeouts and errors are always marked for retry. A failure code is only logged, so the
 * caller gets no onFail from this class.
 */
package com.yy.game.module.subaccount.follow

import com.yy.appbase.callback.ICommonCallback
import com.yy.appbase.extensions.TAG
import com.yy.base.logger.MLog
import com.yy.hiyo.proto.ProtoManager
import com.yy.hiyo.proto.callback.IProtoCallback
import net.ihago.base.api.subaccount.GetMySubAccountsResp

class GetMySubAccountsCallback(private val callback: ICommonCallback<GetMySubAccountsResp>?) :
        IProtoCallback<GetMySubAccountsResp>() {
    override fun retryWhenTimeout(canRetry: Boolean): Boolean {
        // Returns true even when canRetry is false.
        return true
    }

    override fun retryWhenError(canRetry: Boolean, reason: String?, code: Int): Boolean {
        return true
    }

    override fun onResponse(message: GetMySubAccountsResp, code: Long, error: String?) {
        super.onResponse(message, code, error)
        MLog.debug(TAG, "getMySubAccounts onResponse,code:$code,result:$message")
        if (ProtoManager.isSuccessCode(code)) {
            // The safe call drops the result when no callback was given.
            callback?.onSuccess(message)
        } else {
            // The failure path logs without calling the callback, so a caller waiting on onFail
            // gets nothing.
            MLog.info(TAG, "getMySubAccounts code=%s, error=%s", code, error)
        }
    }
}
