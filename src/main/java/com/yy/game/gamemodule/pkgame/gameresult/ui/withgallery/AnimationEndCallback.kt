/*
 * Turns a view Animation listener into one end callback: onFinish runs on each onAnimationEnd,
 * start and repeat do nothing, and a null callback is ignored.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import android.view.animation.Animation

internal class AnimationEndCallback(private val onFinish: (() -> Unit)?) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        onFinish?.invoke()
    }

    override fun onAnimationStart(animation: Animation?) {

    }
}
