/*
 * Supplier that builds a PreloadLifeWrapper bound to this factory and its helper.
 */
package com.yy.game.gamemodule.argame

class GameLifeFactory(val helper: GameShareHelper) : () -> PreloadLifeWrapper {
    override fun invoke(): PreloadLifeWrapper {
        return PreloadLifeWrapper(this)
    }
}
