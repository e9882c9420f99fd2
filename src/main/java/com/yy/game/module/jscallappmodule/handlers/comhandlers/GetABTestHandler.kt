/*
 * Answers a game's A/B test query. The request JSON carries a list of keys. Each key is looked up
 * through ABTestManager with an ABTestValueCallback that receives the key, the shared result list
 * and the request. The list is passed to callGame as soon as the loop returns, without waiting on
 * those callbacks. Requests that are not Strings get no reply.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.abtest.ABTestManager
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.utils.json.JsonParser
import com.yy.game.module.jscallappmodule.model.ABTestBean
import com.yy.game.module.jscallappmodule.model.ABTestBeanReq
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class GetABTestHandler : IGameCallAppHandler {

    override fun getTypeCallback(): String {
        return "hg.getABTest.callback"
    }

    override fun getEventCallback(): CocosProxyType? {
        return CocosProxyType.getABTestCallback
    }

    override fun getType(): String {
        return "hg.getABTest"
    }

    override fun getEvent(): CocosProxyType {
        return CocosProxyType.getABTest
    }

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // Only String requests are handled; any other type gets no callback.
        when (reqJson) {
            is String -> {
                this.getABTestValue(reqJson, callback)
            }
        }
    }


    /**
     * 获取ABTest实验分层
     *
     * @param callback 回调对象
     */
    fun getABTestValue(reqJson: String, callback: IComGameCallAppCallBack) {
        MLog.info("ABTestHandler", "getABTestValue reqJson=$reqJson")
        // A failed parse (null) or a missing keys field skips every lookup, and an empty list is
        // still sent.
        val req: ABTestBeanReq? =
            JsonParser.parseJsonObject(reqJson, ABTestBeanReq::class.java)
        val respBeanList = ArrayList<ABTestBean>()
        if (req != null) {
            req.keys?.let { keys ->
                for (key in keys) {
                    ABTestManager.getInstance()
                        .getABTestValueByKey(key, ABTestValueCallback(key, respBeanList, req))
                }
            }
        }
        // Sent right after the loop, not after the lookups report back.
        callback.callGame(respBeanList)
    }

}
