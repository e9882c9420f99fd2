/*
 * Turns a pop-menu button click into a call to WebGamePlayer.ifgame with the owner, flag and both
 * texts captured at construction.
 */
package com.yy.game.gamemodule.webgame

import com.yy.framework.core.ui.dialog.popmenu.ButtonItem.OnClickListener

internal class ButtonClickAction(private val owner: WebGamePlayer, private val flag: Boolean, private val text1: String, private val text2: String) :
    OnClickListener {
    override fun onClick() {
        WebGamePlayer.ifgame(owner, flag, text1, text2)
    }
}
