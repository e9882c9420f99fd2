/*
 * Asks the user for record-audio permission on the game's behalf and reports the outcome. callApp
 * accepts only a String request. requestPermission drops an empty request, then on the task
 * executor parses the JSON and reads gameId. It then calls PermissionHelper with the activity
 * taken from gameProxy. A grant sends result 1 and a denial sends result 0, each with the gameId,
 * built by formatJson.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import android.text.TextUtils
import com.yy.appbase.permission.helper.IPermissionListener
import com.yy.appbase.permission.helper.PermissionHelper
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.json.JsonParser
import com.yy.game.gameproxy.GameProxy
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import org.json.JSONException

/**
 * @Description: 请求录音权限的通用处理
 *
 */
class RequestRecordPermissionHandler (val gameProxy: GameProxy?): IGameCallAppHandler {
    private val tag = "RequestRecordPermissionHandler"

    override fun getTypeCallback(): String? {
        return "hg.requestRecordAudioPermission.callback"
    }

    override fun getEventCallback(): CocosProxyType? {
        return CocosProxyType.onRecordAudioPermission
    }

    override fun getType(): String {
        return "hg.requestRecordAudioPermission"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.requestRecordAudioPermission
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // A request of any other type is ignored, and no reply goes back to the game.
        if (reqJson is String) {
            requestPermission(reqJson, callback)
        }
    }

    private fun requestPermission(json: String, back: IComGameCallAppCallBack) {
        // An empty request returns here without calling back.
        if(TextUtils.isEmpty(json)) {
            return
        }
        YYTaskExecutor.execute(object: YYTaskExecutor.RunnableEx() {
            override fun run() {
                val params = JsonParser.obtainJSONObject(json)
                // If parsing yields null, no permission is requested and the game gets no reply.
                if (params != null) {
                    // optString returns an empty string when gameId is missing, so the reply still
                    // carries the key.
                    val gameId = params.optString("gameId")
                    PermissionHelper.requestRecordAudioPermission(gameProxy?.getActivity(),
                            object: IPermissionListener {
                        override fun onPermissionGranted(permission: Array<out String>) {
                            val result = formatJson("gameId", gameId, "result", 1)
                            back.callGame(result)
                        }

                        override fun onPermissionDenied(permissions: Array<out String>) {
                            val result = formatJson("gameId", gameId, "result", 0)
                            back.callGame(result)
                        }

                    })
                }
            }
        })
    }

    /**
     * Reads params as alternating name/value pairs. For ("gameId", "g1", "result", 1), index 0
     * puts gameId=g1, index 2 puts result=1, and index 4 ends the loop, giving
     * {"gameId":"g1","result":1}.
     */
    private fun formatJson(vararg params: Any): String {
        if (params.isEmpty()) return "{}"
        // An odd count would leave a name with no value. The exception is thrown outside the try,
        // so it reaches the caller.
        if (params.size % 2 != 0) {
            throw IllegalArgumentException("format json params is illegal")
        }
        try {
            val obj = JsonParser.obtainJSONObject()
            var index = 0
            while (index < params.size - 1) {
                val name = params[index]
                val value = params[index + 1]
                obj.put(name.toString(), value)
                index += 2
            }
            return obj.toString()
        } catch (e: JSONException) {
            MLog.error(tag, "formatJson", e)
        }
        return "{}"
    }

}
