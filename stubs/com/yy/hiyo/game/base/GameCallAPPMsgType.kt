// Stand-in for the host app's game base (com.yy.hiyo.game.base): keys of the game-to-app messages.
package com.yy.hiyo.game.base

class GameCallAPPMsgType {
    companion object {
        /** Key of the message version; version VERSION_NUM carries jsondata and objectId. */
        val VERSION = "version"
        val VERSION_NUM = 1L
    }
}
