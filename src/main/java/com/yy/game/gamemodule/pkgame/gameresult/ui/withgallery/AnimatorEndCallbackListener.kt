/*
 * Runs onEnd when an Animator finishes; other events fall through to SimpleAnimatorListener, and a
 * null onEnd does nothing.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import android.animation.Animator

import com.yy.appbase.callback.SimpleAnimatorListener

internal class AnimatorEndCallbackListener(private val onEnd: (() -> Unit)?) : SimpleAnimatorListener() {
    override fun onAnimationEnd(animation: Animator?) {
        onEnd?.invoke()
    }
}
