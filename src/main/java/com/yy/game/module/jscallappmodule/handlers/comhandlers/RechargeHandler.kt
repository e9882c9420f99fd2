/*
 * Opens the recharge dialog for a game. On a worker, the request's gameId is read and the game
 * callback is wrapped in RechargeCallBack and then PayResultCallback. That pay callback is sent as
 * msg.obj of a SHOW_RECHARGE_DIALOG message through MsgDispatcher, with gid and fromType in a
 * Bundle. callApp does not call the game callback itself. The companion formatJson lets code
 * outside the class use the private JSON builder through a handler instance.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import android.os.Bundle
import android.os.Message
import com.yy.appbase.AppbaseMsgDef
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.framework.core.MsgDispatcher
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.wallet.base.pay.callback.IPayCallback
import org.json.JSONException
import org.json.JSONObject

class RechargeHandler : IGameCallAppHandler {
    override fun getTypeCallback(): String {
        return "hg.recharge.callback"
    }

    override fun getEventCallback(): CocosProxyType? {
        return CocosProxyType.rechargeCallback
    }

    override fun getType(): String {
        return "hg.recharge"
    }

    override fun getEvent(): CocosProxyType {
        return CocosProxyType.recharge
    }

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        when (reqJson) {
            is String -> {
                showRechargeDialog(reqJson, callback)
            }
        }
    }

    private fun showRechargeDialog(reqJson: String, callback: IComGameCallAppCallBack) {
        YYTaskExecutor.execute(object : Runnable {
            override fun run() {
                // JSONObject throws JSONException on malformed input, which ends the worker task
                // before any message is sent.
                val reqObject = JSONObject(reqJson)
                // A missing gameId gives "" as gid.
                val gid = reqObject.optString(KEY_GAME_ID)
                val payCallback: IPayCallback<*> = PayResultCallback(RechargeCallBack(callback), gid)
                val msg: Message = Message.obtain()
                var bundle = Bundle()
                bundle.putString("gid", gid)
                bundle.putInt("fromType", 2)
                msg.data = bundle
                msg.what = AppbaseMsgDef.SHOW_RECHARGE_DIALOG
                msg.obj = payCallback
                MsgDispatcher.getInstance().sendMessage(msg)
            }
        })
    }

    /**
     * Builds a JSON string from alternating key and value arguments, each key taken by toString.
     * For example, "code", 1, "msg", "ok" gives {"code":1,"msg":"ok"}. With no arguments it
     * returns "{}".
     */
    private fun formatJson(vararg keyValue: Any): String {
        if (keyValue.isEmpty()) {
            return "{}"
        }
        // An odd count would leave a key without a value, so it throws instead.
        if (keyValue.size % 2 != 0) {
            throw java.lang.IllegalArgumentException("format json params is illegal")
        }
        try {
            val jsonObject = JSONObject()
            var i = 0
            // Stepping by 2 up to size - 1 visits each key and value pair once.
            while (i < keyValue.size - 1) {
                jsonObject.put(keyValue[i].toString(), keyValue[i + 1])
                i += 2
            }
            return jsonObject.toString()
        } catch (e: JSONException) {
            MLog.error("GameRechargeHandler", "formatJson", e)
        }
        return "{}"
    }

    /**
     * Carries the game callback into PayResultCallback, and getOuter gives back the handler that
     * created it.
     */
    inner class RechargeCallBack(val gameCallBack: IComGameCallAppCallBack) {
        fun getOuter() = this@RechargeHandler
    }

    companion object {
        private const val KEY_GAME_ID = "gameId"
        /**
         * Public route to the private formatJson; it needs a handler instance as receiver.
         */
        fun formatJson(outer: RechargeHandler, vararg keyValue: Any) = outer.formatJson(*keyValue)
    }
}
