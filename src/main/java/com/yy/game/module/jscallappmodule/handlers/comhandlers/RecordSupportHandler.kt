/*
 * Tells a game whether recording is supported. For String requests, a worker task asks
 * IRecordService.isRecordSupport and replies with a JSON string holding a support field. The
 * request content itself is ignored, and non-String requests get no reply.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.record.base.IRecordService

/**
 * 查询录音功能是否可用
 */
class RecordSupportHandler : IGameCallAppHandler {

    private val tag = "IsSupportRecordHandler"

    override fun getTypeCallback(): String? {
        return "hg.isRecordSupport.callback"
    }

    override fun getEventCallback(): CocosProxyType? {
        return CocosProxyType.isRecordCallBack
    }

    override fun getType(): String {
        return "hg.isRecordSupport"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.isRecordSupport
    }

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        when (reqJson) {
            is String -> {
                checkRecordSupport(callback)
            }
        }
    }

    private fun checkRecordSupport(callback: IComGameCallAppCallBack) {
        MLog.info(tag, "isRecordSupport")
        // The service check runs on a worker task, not on the caller's thread.
        YYTaskExecutor.execute(object : Runnable {
            override fun run() {
                val serviceManager = ServiceManagerProxy.getServiceManager()
                // Null when either the service manager or the record service is unavailable.
                val support =
                    serviceManager?.getService(IRecordService::class.java)?.isRecordSupport()
                val resp = JsonParser.obtainJSONObject()
                resp.put("support", support)
                // The reply is sent from the worker thread rather than posted to the main thread.
                callback.callGame(resp.toString())
            }
        })
    }
}
