package com.yy.game.gamemodule.cloudgame

/** Told by DragView when a drag starts (1) and ends (2), and on which side the view docks. */
interface DragListener {
    /**
     * Only states 1 and 2 are named; leftDocked says which edge the view docks to.
     */
    fun onStateChange(state: Int, leftDocked: Boolean)
}
