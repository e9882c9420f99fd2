/*
 * Sends the GameAction held in a Ref.ObjectRef to the callback when run, reading the ref at run
 * time rather than at construction.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.singlegame.indie.GameAction
import kotlin.jvm.internal.Ref

class GameActionRunnable (private val ref: Ref.ObjectRef<GameAction>, private val back: IComGameCallAppCallBack): Runnable {
    override fun run() {
        back.callGame(ref.element as GameAction)
    }
}
