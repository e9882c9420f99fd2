/*
 * Returns the emoji list held by GameInfoModule to the game as a new ArrayList, with no request
 * parsing; both string type getters return an empty string and only the proxy events are set.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.kvomodule.KvoModuleManager
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.kvomodule.GameInfoModule

/**
 * 获取游戏表情
 */
class GameEmojisHandler : IGameCallAppHandler {
    override fun getTypeCallback(): String {
        return ""
    }

    override fun getEventCallback(): CocosProxyType? {
        return CocosProxyType.getGameEmojisCallback
    }

    override fun getType(): String {
        return ""
    }

    override fun getEvent(): CocosProxyType {
        return CocosProxyType.getGameEmojis
    }

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // A list is sent even when the module is missing, so the game then gets an empty list
        // rather than no reply.
        val reBean = ArrayList<Any>()
        val gameInfoModule = KvoModuleManager.getModule(GameInfoModule::class.java)
        if (gameInfoModule != null) {
            // addAll copies the current entries into the reply list, so later changes to the
            // module's list don't alter it.
            reBean.addAll(gameInfoModule.gameEmojis)
        }
        callback.callGame(reBean)
    }
}
