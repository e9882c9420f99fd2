/*
 * UI hooks for showing the no-rupee toast and no-vit popup.
 */
package com.yy.game.gamemodule.activity.mpl

import com.yy.framework.core.ui.UICallBacks

interface MplResultUiCallBacks : UICallBacks {
    fun showNoRupeeToast()

    fun showNoVitPop()
}
