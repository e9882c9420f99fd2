/*
 * Carries a game's information as one mutable string, the type GameCallback.onInfo receives.
 */
package com.yy.game.cocos2d.ifgame

class GameInfo {
    var value: String = ""
}
