/*
 * Hides the given view via setGone when an Animator ends; a null view is skipped, and other events
 * keep the base-class handling.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import android.animation.Animator
import android.view.View

import com.yy.appbase.callback.SimpleAnimatorListener
import com.yy.appbase.extensions.setGone

internal class ViewGoneAnimatorListener(private val view: View?) : SimpleAnimatorListener() {
    override fun onAnimationEnd(animation: Animator?) {
        if(view != null) {
            view.setGone()
        }
    }
}
