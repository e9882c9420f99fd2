/*
 * Forwards the result of a direct recharge to the game as a map with errCode and errMsg, not as a
 * JSON string. Success sends errCode 0 with errMsg "success". Failure passes the service's code
 * and message through unchanged.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.base.logger.MLog
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.wallet.base.revenue.consume.ConsumeResult
import com.yy.hiyo.wallet.base.revenue.consume.IConsumeCallback

import java.util.HashMap

internal class RechargeCallback(private val callback:IComGameCallAppCallBack) : IConsumeCallback<ConsumeResult> {

    /**
     * This can also be called directly; onSucceed only delegates here. The result is logged but
     * not sent to the game.
     */
    fun handleSuccess(result: ConsumeResult?) {
        MLog.info("BaseGameCallAppController", "handleRequestPayment success:%s", result)
        val map = HashMap<String, Any?>()
        map["errCode"] = 0
        map["errMsg"] = "success"
        callback.callGame(map)
    }

    override fun onSucceed(result: ConsumeResult?) {
        handleSuccess(result)
    }

    override fun onFailed(code: Int, msg: String) {
        MLog.info("BaseGameCallAppController", "handleRequestPayment fail: code:%d, msg:%s", code, msg)
        val map = HashMap<String, Any?>()
        map["errCode"] = code
        map["errMsg"] = msg
        callback.callGame(map)
    }
}
