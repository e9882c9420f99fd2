/*
 * Handles the game's "hg.switchCamera" request by asking the recorder to switch camera. It ignores
 * the request body and sends no reply.
 */
package com.yy.game.module.jscallappmodule.handlers.newgame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.longgame.dogame.VideoRecorder
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

/**
 * The recorder may be null, and then every request is silently dropped.
 */
class SwitchCameraHandler(private val  game: VideoRecorder?): IGameCallAppHandler {
    override fun getTypeCallback(): String? {
         return ""
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.switchCamera"
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {

       game?.switchCamera()

    }
}
