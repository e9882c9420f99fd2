/*
 * Callbacks through which EffectBeautyPanel reports its visibility and slider values.
 */
package com.yy.game.wight

interface BeautyPanelListener {

    fun onPanelShown()

    fun onPanelHidden()

    fun onBeautyProgressChanged(p: Int)

    fun onThinFaceProgressChanged(p: Int)
}
