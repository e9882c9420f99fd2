/*
 * Callback a GameView uses to read the game context and report lifecycle stages.
 */
package com.yy.game.gamemodule.base.gameview

import com.yy.hiyo.game.service.bean.GamePlayContext

interface GameViewLifecycleHandler {
    fun gameContext(): GamePlayContext
    fun onLifecycle(@GameViewLifeCycle stage: Int)
}
