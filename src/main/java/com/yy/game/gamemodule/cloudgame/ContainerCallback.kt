package com.yy.game.gamemodule.cloudgame

/** What the cloud game's floating function bar hands back to its owner. */
interface ContainerCallback {
    /**
     * Called when the close button on the bar is tapped; no value comes with it.
     */
    fun onCloseClicked()

    /**
     * The value is handed on unchanged; this interface checks no range.
     */
    fun onResolutionChanged(value: Int)
}
