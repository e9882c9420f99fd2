/*
 * Full-screen frame layout that holds cloud game toasts. It has 20 dp of top padding, converted to
 * pixels, so the toasts sit below the top edge.
 */
package com.yy.game.gamemodule.cloudgame.toast

import android.content.Context
import android.view.ViewGroup
import com.yy.base.memoryrecycle.views.YYFrameLayout
import com.yy.base.utils.ResolutionUtils

class CloudGameToastContainer(context: Context) : YYFrameLayout(context) {
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setPaddingRelative(0, ResolutionUtils.dip2Px(20f), 0, 0)
    }
}
