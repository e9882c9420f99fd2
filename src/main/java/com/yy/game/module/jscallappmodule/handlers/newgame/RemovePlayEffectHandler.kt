/*
 * Parses an effect id from the game's JSON request and passes it to the recorder's
 * removePlayEffect, with no reply to the game.
 */
package com.yy.game.module.jscallappmodule.handlers.newgame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

/** Removes the play effect with the id given by the game. */
class RemovePlayEffectHandler(private val videoRecorderLoader: com.yy.game.module.longgame.dogame.VideoRecorder):IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return ""

    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.removePlayEffect"
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    /**
     * Only String payloads are handled; any other type is dropped without calling the recorder.
     */
    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if(reqJson is String){
            val json = JsonParser.obtainJSONObject(reqJson)
            // optInt gives 0 for a missing or non-numeric id, so a request of {} calls
            // removePlayEffect(0).
            val removeRes = json.optInt("id")
            videoRecorderLoader.removePlayEffect(removeRes)
        }
    }
}
