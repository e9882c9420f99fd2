/*
 * Stateless singleton supplier that returns a new GameVideoShareModel on each invocation.
 */
package com.yy.game.gamemodule.argame

internal object GameVideoShareFactory : () -> GameVideoShareModel {
    override fun invoke(): GameVideoShareModel {
        return GameVideoShareModel()
    }
}
