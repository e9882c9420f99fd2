/*
 * Bridges a game's "hg.addPlayEffect" request to the video recorder. callApp reads the "path"
 * string from the request JSON and passes it to addPlayEffect. The game gets its reply through the
 * callback, as JSON built in whichever recorder callback fires.
 */
package com.yy.game.module.jscallappmodule.handlers.newgame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.utils.json.JsonParser
import com.yy.game.module.longgame.dogame.VideoRecorder
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.videorecord.IVideoRecord
import org.json.JSONObject

class AddPlayEffectHandler(  private val videoRecorderLoader: VideoRecorder): IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return "hg.addPlayEffect"
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.addPlayEffect"
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    /**
     * Only String requests are handled, and any other type gets no reply. Failure always replies
     * {"code":1}, whatever code the recorder reports, while success replies
     * {"code":0,"id":effect}.
     */
    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if(reqJson is String) {
            val path = JsonParser.obtainJSONObject(reqJson!!).optString("path")
            val json: JSONObject = JsonParser.obtainJSONObject()

            videoRecorderLoader.addPlayEffect(path,object :IVideoRecord.IAddEffectCallback{
                override fun onFail(code: Int) {
                    json.put("code",1)
                    callback.callGame(json.toString())
                }

                override fun onSuccess(effect: Int) {
                    json.put("code",0)
                    json.put("id",effect)
                    callback.callGame(json.toString())
                }

            })
        }

    }
}
