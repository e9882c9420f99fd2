package com.yy.game.gamemodule

import com.yy.framework.core.Environment
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.service.ICocosProxyService

/** A game controller seen as a module of handlers: it serves them while a game plays. */
abstract class BaseGameCallAppModule(env: Environment, iCocosProxyService: ICocosProxyService) : BaseGameController(env, iCocosProxyService) {
    fun currentGame(): GameInfo? = getGameInfo()

    /**
     * Records the game now playing; currentGame() returns it until another start replaces it.
     */
    open fun onGameStart(gameInfo: GameInfo) = setGameInfo(gameInfo)

    override fun destroy() {
        // The game handler is released only after the base controller's own teardown has run.
        super.destroy()
        releaseGameHandler()
    }
}
