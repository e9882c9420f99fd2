/*
 * Starts a recording on the video recorder and relays its lifecycle back to the game. An optional
 * recordDuration is read from the request first, then an IRecordCallbackV2 maps each recorder
 * event to a message. The start answers the request through callGame, while progress, end and
 * error are pushed through notifyGame, each tagged with its own AppNotifyGameDefine event.
 */
package com.yy.game.module.jscallappmodule.handlers.newgame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.videorecord.IRecordCallbackV2

/** Starts a video recording and forwards its progress, end and errors to the game. */
class StartVideoRecordHandler(private val videoRecorderLoader: com.yy.game.module.longgame.dogame.VideoRecorder):IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return "hg.onRecordStart.callback"

    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return  "hg.startRecord"
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // -1 stays when the payload is not a String or lacks recordDuration; {"recordDuration":15}
        // passes 15 to startRecord.
        var recordDuration = -1
        if (reqJson is String) {
            recordDuration = JsonParser.obtainJSONObject(reqJson).optInt("recordDuration", -1)
        }
        videoRecorderLoader.startRecord(object:IRecordCallbackV2{
            // seconds is sent as is, so 2.5 becomes {"progress":2.5}.
            override fun onRecordProgress(seconds: Float) {
                val json = JsonParser.obtainJSONObject()
                json.put("progress", seconds)
                callback.notifyGame(json.toString(), AppNotifyGameDefine.VideoRecordProgressNotify)
            }

            // The state flag is not read; the start is answered with a null payload whatever its
            // value.
            override fun onRecordStart(state: Boolean) {
                callback.callGame(null)
            }

            // The recorder's file path goes out unchanged under the key filepath.
            override fun onRecordEnd(filepath: String) {
                val json = JsonParser.obtainJSONObject()
                json.put("filepath", filepath)
                callback.notifyGame(json.toString(),AppNotifyGameDefine.VideoRecordEnd)
            }

            // The recorder's error code is passed through unchanged under the key code.
            override fun onRecordError(code: Int) {
                val json = JsonParser.obtainJSONObject()
                json.put("code", code)
                callback.notifyGame(json.toString(),AppNotifyGameDefine.VideoRecordERROR)
            }

        },recordDuration)
    }
}
