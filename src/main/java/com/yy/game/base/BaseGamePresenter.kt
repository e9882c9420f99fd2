package com.yy.game.base

import android.view.ViewGroup
import com.yy.framework.core.Environment
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.hiyo.mvp.base.IMvpContext

/**
 * Base of the presenters of one game's page: built empty, given the page's GameMvpContext in
 * onInit, and offering the handlers of the game's calls into the app that it serves.
 */
open class BaseGamePresenter {
    private var mvpContext: GameMvpContext? = null

    open fun onInit(context: IMvpContext?) {
        // A context of another type fails this cast; null stays null.
        mvpContext = context as GameMvpContext?
    }

    /** The page's context; only after onInit. */
    fun getMvpContext(): GameMvpContext = mvpContext!!

    /**
     * These getters throw before onInit and after onDestroy, when the context is null.
     */
    fun getEnvironment(): Environment = getMvpContext().environment

    fun getGameContext(): GamePlayContext = getMvpContext().gameContext

    fun getGameContainer(): ViewGroup? = getMvpContext().gameContainer

    open fun getSupportHandler(): Array<IGameCallAppHandler> = emptyArray()

    open fun onDestroy() {
        // From here the getters throw until onInit runs again.
        mvpContext = null
    }
}
