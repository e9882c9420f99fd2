package com.yy.game.gamemodule.trygame

/** The growth shortcut helpers answer through this listener under their own names. */
interface IShortcutCallback {

    fun added()

    fun failed()

    fun cancelled()

    /**
     * The on-prefixed names only forward, so implementers supply added, failed and cancelled.
     */
    fun onAdded() = added()

    fun onFail() = failed()

    fun onCancel() = cancelled()
}
