/*
 * Game module for cloud games that offers no match or select flow, only a player. One
 * CloudGamePlayer is cached in mPlayer and reused for every lifecycle.
 */
package com.yy.game.gamemodule.cloudgame

import com.yy.framework.core.Environment
import com.yy.game.gamemodule.base.BaseGamePlayer
import com.yy.game.gamemodule.base.GameModuleController
import com.yy.game.gamemodule.base.GameSelector
import com.yy.game.gamemodule.base.BaseGameMatcher
import com.yy.hiyo.game.service.protocol.IGameLifecycle
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle
import com.yy.hiyo.game.service.protocol.ISelectCallBack

class CloudGameModule(env: Environment?, gameModule: Int) : GameModuleController(env, gameModule) {
    /**
     * Returning null here and in createSelectGame leaves this module without matching or
     * selection.
     */
    override fun createMatchGame(lifecycle: IMatchGameLifecycle?): BaseGameMatcher? {
        return null
    }

    override fun createSelectGame(back: ISelectCallBack?): GameSelector? {
        return null
    }

    /** The player is made once, with the lifecycle of the first play. */
    override fun providePlayer(gameLifecycle: IGameLifecycle?): BaseGamePlayer {
        if (mPlayer == null) {
            // The first call must pass a non-null lifecycle, or the double-bang throws.
            mPlayer = CloudGamePlayer(environment, gameLifecycle!!)
        }
        // getPlayer ignores its argument, so later lifecycles never reach the cached player.
        return getPlayer(gameLifecycle)
    }

    override fun getPlayer(lifecycle: IGameLifecycle?): BaseGamePlayer {
        return mPlayer
    }
}
