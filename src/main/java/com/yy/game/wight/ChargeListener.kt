package com.yy.game.wight

/**
 * Receives panel visibility and the raw seek bar positions of the beauty panel.
 */
interface ChargeListener {

    fun onPanelShown()

    fun onPanelHidden()

    fun onCaseProgressChanged(p: Int)

    fun onChargeProgressChanged(p: Int)
}
