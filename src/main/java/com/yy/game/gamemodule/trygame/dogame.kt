package com.yy.game.gamemodule.trygame

/** The growth shortcut helpers answer through this listener under their own names. */
typealias IShortcutCallback = dogame

interface dogame {

    fun forgame()

    fun ifgame()

    fun dogame()

    fun onAdded() = forgame()

    fun onFail() = ifgame()

    fun onCancel() = dogame()
}
