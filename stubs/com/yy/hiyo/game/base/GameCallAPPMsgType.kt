// Stand-in for the host app's game base library: the keys of a versioned typed message.
package com.yy.hiyo.game.base

class GameCallAPPMsgType {
    companion object {
        val VERSION = "version"
        val VERSION_NUM = 1L
    }
}
