/*
 * Reads the isShow flag from the game's JSON request and passes it to the video recorder's
 * setBeauty.
 */
package com.yy.game.module.jscallappmodule.handlers.newgame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

/** Shows or hides the beauty options as the game asks. */
class OptBeautyHandler(private val videoRecorderLoader: com.yy.game.module.longgame.dogame.VideoRecorder?):IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return ""

    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.optBeauty"
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    /**
     * Non-String payloads are ignored and a null recorder makes the call a no-op; no reply is sent
     * either way, as callback is never used.
     */
    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if(reqJson is String){
            // optBoolean falls back to false when isShow is absent or not a boolean, so {} leads
            // to setBeauty(false), the same as {"isShow":false}.
            val isShow =JsonParser.obtainJSONObject(reqJson).optBoolean("isShow")
            videoRecorderLoader?.setBeauty(isShow)
        }
    }
}
