package com.yy.game.gamemodule.cloudgame

/** Told the option picked in QualityPanel (1 auto, 2 720, 3 540, 4 360). */
interface OnQualitySelectListener {
    /**
     * ResolutionManager hides the panel before it passes this value on.
     */
    fun onQualitySelected(quality: Int)
}
