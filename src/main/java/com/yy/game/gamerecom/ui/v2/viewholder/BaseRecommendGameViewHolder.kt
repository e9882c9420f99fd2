/*
 * Gives recommended-game list rows an optional looping squeeze animation and a press-scale effect.
 * Subclasses call playEffects to start them; cancelAnimations or unbind stops them and clears the
 * stored animator set.
 */
package com.yy.game.gamerecom.ui.v2.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import com.yy.appbase.ui.adapter.BaseItemBinder
import com.yy.appbase.ui.press.ClickScaleAnimProvider
import com.yy.game.gamerecom.ui.PlayViewAnimHelper

open class BaseRecommendGameViewHolder<T : Any>(itemView: View) : BaseItemBinder.ViewHolder<T>(itemView) {

    protected var animatorSet: AnimatorSet? = null
        private set

    /**
     * 添加动画
     */
    fun playEffects(playAnimation: Boolean = false, applyScale: Boolean = false) {
        if (playAnimation) {
            // The set restarts itself through animatorListener, so it loops until cancelAnimations
            // detaches the listener.
            animatorSet = PlayViewAnimHelper.squeezeAnimation(itemView)
            animatorSet?.addListener(animatorListener)
            animatorSet?.start()
        }
        if (applyScale) {
            ClickScaleAnimProvider.apply(itemView)
        }
    }

    // 动画结束后重新播放
    private val animatorListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            animatorSet?.start()
        }
    }

    protected fun cancelAnimations() {
        ClickScaleAnimProvider.clear(itemView)
        // The listener is removed before cancel because Android reports a cancelled animator as
        // ended, which would otherwise restart it.
        animatorSet?.removeListener(animatorListener)
        animatorSet?.cancel()
        animatorSet = null
    }

    open fun unbind() {
        cancelAnimations()
    }
}
