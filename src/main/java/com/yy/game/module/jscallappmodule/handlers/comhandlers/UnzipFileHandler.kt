/*
 * Unzips an archive for a game on a background thread and replies with a JSON code. The request
 * gives zipPath, dstPath and isDelete. The result of YYFileUtils.unZip becomes code 0 or 1. Any
 * exception also produces code 1, so each string request gets exactly one reply.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.YYFileUtils
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class UnzipFileHandler : IGameCallAppHandler {
    private val tag = "UnzipHandler"
    /**
     * Used as the log tag on the error path.
     */
    fun getTag() = tag

    /**
     * The callback name is the same string as the request type.
     */
    override fun getTypeCallback(): String? {
        return "hg.unzipFile"
    }

    override fun getEventCallback(): CocosProxyType? {
        return CocosProxyType.unzipFileCallback
    }

    override fun getType(): String {
        return "hg.unzipFile"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.unzipFile
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // Non-string requests are ignored and get no reply.
        if (reqJson is String) {
            // The file work and the callback both run on a worker thread, not the caller's.
            YYTaskExecutor.execute {
                try {
                    val jsonObj = JsonParser.obtainJSONObject(reqJson)
                    // isDelete defaults to true when absent, and missing paths become "". For
                    // example {"zipPath":"a.zip","dstPath":"out"} unzips with isDelete true.
                    val res = YYFileUtils.unZip(jsonObj.optString("zipPath"), jsonObj.optString("dstPath"), jsonObj.optBoolean("isDelete", true))
                    val resJson = JsonParser.obtainJSONObject()
                    // A true result maps to code 0 and false to code 1.
                    if (res) {
                        resJson.put("code", 0)
                    } else {
                        resJson.put("code", 1)
                    }
                    callback.callGame(resJson.toString())
                } catch (e: Exception) {
                    //捕获异常，不影响其他流程
                    val json = JsonParser.obtainJSONObject()
                    // Failure by exception is reported with the same code as a false result.
                    json.put("code", 1)
                    callback.callGame(json.toString())
                    // The log is written after replying, so the reply does not wait on logging.
                    MLog.error(getTag(), "unzip error$e")
                }
            }
        }

    }

}
