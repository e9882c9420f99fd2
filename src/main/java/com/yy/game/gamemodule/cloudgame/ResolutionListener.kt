package com.yy.game.gamemodule.cloudgame

/** Told the picture quality chosen in the quality panel (1 auto, 2 720, 3 540, 4 360). */
interface ResolutionListener {
    /**
     * ResolutionManager calls this after its panel is hidden and passes the panel's value
     * unchanged.
     */
    fun onResolutionChanged(value: Int)
}
