package com.yy.game.module.jscallappmodule.gamegroup.base

import com.yy.game.module.router.AppNotifyGameRouter
import com.yy.hiyo.game.base.bean.GameInfo

/** What the group handlers need of their module: the group, the push route to the game, the game. */
interface IGameGroupFunc {
    fun getGroupId(): String
    fun getAppRouter(): AppNotifyGameRouter
    /**
     * Null when no game is current, so callers must check before they use it.
     */
    fun getCurrentGame(): GameInfo?
}
