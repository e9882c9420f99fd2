/*
 * Parses a metrics JSON string into a MetricsBean and reports its uri, time and return code to
 * HiidoStatis, with the code converted to a string.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.json.JsonParser
import com.yy.game.bean.MetricsBean
import com.yy.yylite.commonbase.hiido.HiidoStatis

internal class ReportMetricsTask(private val json: String?) : YYTaskExecutor.RunnableEx() {

    public override fun run(){
        try {
            val bean = JsonParser.parseJsonObject(json, MetricsBean::class.java) as MetricsBean
            HiidoStatis.reportReturnCode(bean.uri, bean.time, bean.returnCode.toString())
        } catch (e: Exception) {
            MLog.error("ReportMetricsReturnCodeWithUriHandler", e)
        }

    }
}
