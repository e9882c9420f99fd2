/*
 * Base controller for a game module that keeps the current GameInfo and the js-call-app handler
 * built for it. setGameInfo picks the web or native handler, gives it the proxy service and this
 * controller's support handlers, and calls its init; releaseGameHandler calls onDestroy and clears
 * it.
 */
package com.yy.game.gamemodule

import com.yy.appbase.core.DefaultController
import com.yy.framework.core.Environment
import com.yy.game.module.jscallappmodule.JsCallAppModule
import com.yy.game.module.jscallappmodule.NativeJsCallAppModule
import com.yy.game.module.jscallappmodule.WebJsCallAppModule
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.module.ISupportHandler
import com.yy.hiyo.game.service.ICocosProxyService

/**
 * 游戏module
 */
abstract class BaseGameController(env: Environment, iCocosProxyService: ICocosProxyService) : DefaultController(env), ISupportHandler {
    private var gameInfo: GameInfo? = null
    private var gameHandler: JsCallAppModule? = null
    /**
     * Set only in the init block below and then passed to every handler that setGameInfo builds.
     */
    private val cocosProxyService: ICocosProxyService

    fun getGameInfo(): GameInfo? {
        return gameInfo
    }

    open fun setGameInfo(gameInfo: GameInfo) {
        this.gameInfo = gameInfo
        // Web games and native games use different js-call-app modules
        if (gameInfo.isWebGame) {
            gameHandler = WebJsCallAppModule(environment, cocosProxyService, supportHandler)
        } else {
            gameHandler = NativeJsCallAppModule(environment, cocosProxyService, supportHandler)
        }
        // supportHandler comes from this object's own ISupportHandler implementation, which
        // subclasses supply.
        gameHandler?.init()
    }

    /**
     * A second call does nothing, because the handler is already null after the first.
     */
    open fun releaseGameHandler() {
        gameHandler?.onDestroy()
        gameHandler = null
    }

    init {
        cocosProxyService = iCocosProxyService
    }
}
