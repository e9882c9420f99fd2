/*
 * Relays a payment outcome to the game through the gameCallBack of the wrapped RechargeCallBack.
 * Success goes through notifySucceed, which formats a reply on the task executor with code 1 and
 * gameId, plus amount, currency fields and orderId when info is present. Failure forwards the pay
 * code and message without gameId. Every reply is built by RechargeHandler.formatJson with
 * callback.getOuter() as its first argument.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.game.module.jscallappmodule.handlers.comhandlers.RechargeHandler.RechargeCallBack
import com.yy.hiyo.wallet.base.pay.bean.RechargeInfo
import com.yy.hiyo.wallet.base.pay.callback.IPayCallback

/**
 * 支付调用回调
 */
class PayResultCallback constructor(private val callback: RechargeCallBack, private val gameId: String) : IPayCallback<RechargeInfo> {
    fun notifySucceed(info: RechargeInfo?) {
        YYTaskExecutor.execute(object: Runnable {
            override fun run() {
                // A null info is still reported as code 1, and only the msg text tells it apart.
                if (info == null) {
                    callback.gameCallBack.callGame(RechargeHandler.formatJson(callback.getOuter(),
                            "code", 1, "msg", "success but recharge info is null", "gameId", gameId))
                } else {
                    callback.gameCallBack.callGame(RechargeHandler.formatJson(callback.getOuter(),
                            "code", 1, "msg", "success", "gameId", gameId, "amount", info.amount,
                            "currencyType", info.currencyType, "currencyAmount", info.currencyAmount,
                            "orderId", info.orderId))
                }
            }
        })
    }

    override fun onSucceed(data: RechargeInfo?) {
        notifySucceed(data)
    }

    /**
     * Unlike the success path, this reply is sent on the calling thread, not through
     * YYTaskExecutor.
     */
    override fun onFailed(code: Int, msg: String) {
        callback.gameCallBack.callGame(RechargeHandler.formatJson(
                callback.getOuter(), "code", code, "msg", msg))
    }
}
