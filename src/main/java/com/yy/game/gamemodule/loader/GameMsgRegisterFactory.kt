/*
 * Lets callers create a new GameMsgRegister each time the object is invoked.
 */
package com.yy.game.gamemodule.loader

import com.yy.hiyo.game.base.GameMsgRegister

internal object GameMsgRegisterFactory : () -> GameMsgRegister {
    override fun invoke(): GameMsgRegister {
        return GameMsgRegister()
    }
}
