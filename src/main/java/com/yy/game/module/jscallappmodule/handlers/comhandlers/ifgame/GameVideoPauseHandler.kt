/*
 * Forwards a game's pause request to GameVideoManager.pauseVideo. The video is keyed by the
 * callback's id, the same value that GameVideoCreateHandler stores as VideoConfig.id.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers.ifgame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.longgame.GameVideoManager
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class GameVideoPauseHandler(mCallBack: GameVideoManager) : IGameCallAppHandler {
    private val callBack: GameVideoManager = mCallBack

    override fun getTypeCallback(): String? =
        "hg.createVideo.onPause"

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.createVideo.pause"
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // Only the String type is checked; the content is ignored, and non-String requests get no
        // reply.
        if (reqJson is String) {
            callBack.pauseVideo(callback.id, callback)
        }
    }
}
