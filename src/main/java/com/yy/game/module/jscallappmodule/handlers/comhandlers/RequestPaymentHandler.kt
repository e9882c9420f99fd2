/*
 * Starts a direct recharge for the game. callApp accepts only a Map request, pay builds a
 * ConsumeParam from it plus the game's gid, and IConsumeService runs the recharge. The game hears
 * back later through RechargeCallback. If anything throws while the parameters are built, it is
 * logged and the game gets no reply.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.utils.StringUtils
import com.yy.game.gameproxy.IBasePlayGameCallback
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.wallet.base.IConsumeService
import com.yy.hiyo.wallet.base.revenue.consume.ConsumeParam

class RequestPaymentHandler(private val playerCallback: IBasePlayGameCallback) : IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return "hg.requestPayment"
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.requestPayment"
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if (reqJson is Map<*, *>) {
            try {
                pay(reqJson as Map<String, Any>, callback)
            } catch (e: Exception){
                MLog.error("RequestPaymentHandler","e:$e")
            }
        }
    }

    private fun pay(map: Map<String, Any>, back: IComGameCallAppCallBack) {
        // transaction_id must be a String or the cast throws. A missing openid or pageId becomes
        // the text "null" through Kotlin's nullable toString. item_id is parsed from its text, so
        // 12 becomes "12" before parsing.
        val param = ConsumeParam.newBuilder()
            .companyId(playerCallback.getGameInfo().gid)
            .companyOrderId(map["transaction_id"] as String)
            .itemId(StringUtils.parseInt(map["item_id"].toString()))
            .openId(map["openid"].toString() + "")
            .pageId(map["pageId"].toString() + "")
            .gameId(playerCallback.getGameInfo().gid)
            .build()
        // Without a service manager or consume service, nothing happens and no reply is sent.
        val service = ServiceManagerProxy.getServiceManager()?.getService(IConsumeService::class.java)
        service?.rechargeDirect(playerCallback.getActivity(), param, RechargeCallback(back))
    }

}
