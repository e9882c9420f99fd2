/*
 * When a view Animation ends, hides the view via setGone and then runs onEnd, so the callback sees
 * the view already hidden; a null view or callback is skipped.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import android.view.View
import android.view.animation.Animation

import com.yy.appbase.extensions.setGone

internal class ViewGoneThenCallbackListener(
    private val view: View?,
    private val onEnd: (() -> Unit)?
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        if(view != null) {
            view.setGone()
        }

        onEnd?.invoke()
    }

    override fun onAnimationStart(animation: Animation?) {

    }
}
