/*
 * Builds scale animations for a view with two static helpers. pulse starts an endlessly repeating
 * shrink-and-return itself, while squeezeAnimation only assembles a one-shot sequence and returns
 * it unstarted for the caller to start. Both do nothing for a null view.
 */
package com.yy.game.gamerecom.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

class PlayViewAnimHelper {
    companion object {
        fun pulse(view: View?) {
            if (view == null) return
            // View.SCALE_X.name supplies the property name, so each cycle drives scaleX through 1,
            // 0.9, then 1 again.
            val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(
                view,
                View.SCALE_X.name,
                1f,
                0.9f,
                1f
            )
            val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(
                view,
                View.SCALE_Y.name,
                1f,
                0.9f,
                1f
            )
            // Both children repeat without end, so the set never completes, and each cycle takes
            // the set's 1000 ms duration.
            scaleX.repeatCount = ObjectAnimator.INFINITE
            scaleY.repeatCount = ObjectAnimator.INFINITE
            AnimatorSet().apply {
                duration = 1000
                playTogether(scaleX, scaleY)
                start()
            }
        }

        fun squeezeAnimation(view: View?): AnimatorSet? {
            if (view == null) return null
            val out1: AnimatorSet = AnimatorSet().apply {
                val sX1 = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.95f)
                val sY1 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.95f)
                duration = 400
                playTogether(sX1,sY1)
            }
            val opening: AnimatorSet = AnimatorSet().apply {
                val sX2 = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.95f, 1f)
                val sY2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.95f, 1f)
                duration = 700
                playTogether(sX2,sY2)
            }
            val gameing: AnimatorSet = AnimatorSet().apply {
                val sX3 = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1f)
                val sY3 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1f)
                duration = 1000
                playTogether(sX3,sY3)
            }
            // Runs the stages back to back: shrink to 0.95 in 400 ms, grow back in 700 ms, then
            // hold at 1 for 1000 ms, which is 2100 ms in total.
            val target = AnimatorSet().apply {
                playSequentially(out1,opening,gameing)
            }
            return target
        }
    }
}
