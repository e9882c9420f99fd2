/*
 * Passes metrics from the game on for reporting without ever answering. callApp queues a
 * ReportMetricsTask on YYTaskExecutor and never calls the callback.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class ReportMetricsHandler : IGameCallAppHandler {
    override fun getTypeCallback(): String {
        return ""
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.reportMetrics"
    }

    override fun getEvent(): CocosProxyType {
        return CocosProxyType.reportMetricsReturnCodeWithUri
    }

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // Requests that are not a String are dropped silently.
        if (reqJson is String) {
            reportMetrics((reqJson as String)!!)
        }
    }

    private fun reportMetrics(json: String) {

        // The raw JSON is not parsed here; parsing, and any parse error, happen inside the task.
        YYTaskExecutor.execute(ReportMetricsTask(json))
    }
}
