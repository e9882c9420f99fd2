/*
 * Answers a game's request for the "extend_from_h5" value stored on the currently playing game
 * context. The request body is not read. The value is looked up through the game center service,
 * and a JumpGameExtendResponse is always sent back, empty when nothing is found.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.IGameCenterService
import com.yy.hiyo.game.service.bean.GamePlayContext

class JumpGameExtendHandler(private val gameInfo: GameInfo? = null) : IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return "hg.getJumpGameExtend.callback"
    }

    override fun getEventCallback(): CocosProxyType? {
        return CocosProxyType.getJumpGameExtendCallback
    }

    override fun getType(): String {
        return "hg.getJumpGameExtend"
    }

    override fun getEvent(): CocosProxyType {
        return CocosProxyType.getJumpGameExtend
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // Stays "" if the service manager, the service or the current context is null.
        var extendFromH5 = ""
        // The stored value is cast to String, so it must be a String, with "" as the lookup
        // default.
        ServiceManagerProxy.getServiceManager()?.getService(IGameCenterService::class.java)?.curPlayingGameContext?.let { context: GamePlayContext ->
            extendFromH5 = context.getExtendValue("extend_from_h5", "") as String
        }
        // Replies on every call, so the game always receives an answer.
        callback.callGame(JumpGameExtendResponse(extendFromH5))
    }

}
