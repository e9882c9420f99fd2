package com.yy.game.gamemodule

import com.yy.hiyo.game.base.bean.GameInfo

/**
 * The game module of the game in play, as its call-app handlers see it: the game being played, on
 * top of the context and the posting of work.
 */
interface GameModuleCallback : GameHandlerCallback {
    /**
     * Non-null: the game the handlers serve while it plays.
     */
    val gamingInfo: GameInfo
}
