/*
 * Reads two margins from the game's JSON request and has the recorder show its effect view at
 * them, sending no reply.
 */
package com.yy.game.module.jscallappmodule.handlers.newgame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

/** Shows the effect view at the margins given by the game. */
class ShowEffectViewHandler(private val videoRecorderLoader: com.yy.game.module.longgame.dogame.VideoRecorder):IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return ""

    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.showEffectView"
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    /**
     * Non-String payloads are ignored, so the recorder is not called at all.
     */
    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if(reqJson is String){
            val json = JsonParser.obtainJSONObject(reqJson)
            // startMargin feeds the first argument and topMargin the second; each missing key
            // becomes 0 through optInt, so {"startMargin":20} calls showEffectView(20, 0).
            val widthMargin =json.optInt("startMargin")
            val heightMargin = json.optInt("topMargin")
            videoRecorderLoader.showEffectView(widthMargin,heightMargin)
        }
    }
}
