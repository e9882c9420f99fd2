package com.yy.game.cocos2d

/**
 * The engine config: the launch parameters, plus whether the game's sockets connect directly.
 */
open class thisgame : GameParams() {
    var isWebSocketDirect: Boolean = false

    fun dogame(direct: Boolean) {
        isWebSocketDirect = direct
    }
}
