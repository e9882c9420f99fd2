/*
 * Forwards a game's A/B test report: the key field of a String request is passed to
 * ABTestManager.reportLayerEvent. There is no reply, since both callback getters return null and
 * the callback is unused.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.abtest.ABTestManager
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.utils.StringUtils
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

/**
 * 接受js的上报请求上报AB test
 */
class ReportABTestHandler : IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return null
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.reportABTest"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.reportABTest
    }

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        when (reqJson) {
            is String -> {
                val dataJson = JsonParser.obtainJSONObject(reqJson)
                // optString gives "" for a missing key, and the empty check below then skips the
                // report.
                val ctrlId = dataJson.optString("key")
                if (StringUtils.isNotEmpty(ctrlId)) {
                    ABTestManager.getInstance().reportLayerEvent(ctrlId)
                }
            }
        }
    }
}
