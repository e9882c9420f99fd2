/*
 * Forwards the game's request to the video recorder's hideEffectView and sends nothing back.
 */
package com.yy.game.module.jscallappmodule.handlers.newgame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

/** Hides the effect view when the game asks for it. */
class HideEffectViewHandler(private val videoRecorderLoader: com.yy.game.module.longgame.dogame.VideoRecorder):IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return ""

    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.hideEffectView"
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    /**
     * reqJson and callback are unused; the recorder parameter is non-null here, so each request
     * reaches hideEffectView.
     */
    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        videoRecorderLoader.hideEffectView()
    }
}
