/*
 * A Runnable that, when run, sends the GameAction the ref holds at that moment to the game through
 * the handler's callback.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.hiyo.game.base.singlegame.indie.GameAction
import kotlin.jvm.internal.Ref

class GameActionTask(private val ref: Ref.ObjectRef<GameAction>, private val game: GameActionHandler): Runnable {
    override fun run() {
        game.callback.callGame(ref.element)
    }
}
