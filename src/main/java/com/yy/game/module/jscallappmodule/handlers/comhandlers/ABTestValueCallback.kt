/*
 * Collects one A/B test lookup result into a list shared with the caller. A null JSON adds an
 * entry with an empty value. Otherwise the JSON text is stored, and if the request has report set,
 * a layer event for the key is also sent.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.abtest.ABTestManager
import com.yy.appbase.abtest.IGetABTestCallback
import com.yy.base.logger.MLog
import com.yy.game.module.jscallappmodule.model.ABTestBean
import com.yy.game.module.jscallappmodule.model.ABTestBeanReq
import org.json.JSONObject

class ABTestValueCallback(private val key: String, private val list: MutableList<ABTestBean>, private val req: ABTestBeanReq) : IGetABTestCallback {
    override fun onCallback(json: JSONObject?, error: Int) {
        MLog.info("ABTestHandler", "getABTestValue json=$json, error=$error")
        if (json == null) {
            list.add(ABTestBean(key,""))
        } else {
            val j = json.toString()
            list.add(ABTestBean(key,j))
            if (req.report) {
                ABTestManager.getInstance().reportLayerEvent(key)
            }
        }
    }
}
