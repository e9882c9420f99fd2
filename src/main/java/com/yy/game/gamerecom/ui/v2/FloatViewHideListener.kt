/*
 * Releases the component's current float view when its slide-out animation ends.
 */
package com.yy.game.gamerecom.ui.v2

import android.animation.Animator
import com.yy.appbase.callback.SimpleAnimatorListener

class FloatViewHideListener(private val owner: FloatViewComponent): SimpleAnimatorListener() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        owner.floatView?.release()
    }
}
