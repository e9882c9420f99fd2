/*
 * Repeating main-thread animation cycle for TeamGameShakeHint, which creates the animators and
 * caches them in the hint's package-private fields. Each run first checks that the hint still has
 * all its views. It then slides the shake view sideways for 800 ms, and when the slide ends the
 * scale view grows to 1.3 times its size and back over 500 ms. The chain stops when canShow fails
 * or when the hint's hide removes the pending post.
 */
package com.yy.game.gamemodule.teamgame.hint;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.LanguageUtils;
import com.yy.base.utils.ResolutionUtils;

class ShakeCycleTask implements Runnable {
    final TeamGameShakeHint hint;

    ShakeCycleTask(TeamGameShakeHint hint) {
        this.hint = hint;
    }

    @Override
    public void run() {
        if (this.hint.canShow()) {
            // The animator and its listener are built only once, so later runs reuse them and each
            // finished shake triggers one scale pulse instead of one per run.
            if (this.hint.shakeAnimator == null) {
                // In right-to-left layouts the offsets are mirrored, so in both cases the 15 dp
                // swing goes toward the layout's start side.
                if (LanguageUtils.isLtr()) {
                    this.hint.shakeAnimator = ObjectAnimator.ofFloat(this.hint.shakeView, "translationX", ResolutionUtils.dip2Px(5.0f), -ResolutionUtils.dip2Px(15.0f), ResolutionUtils.dip2Px(5.0f));
                } else {
                    this.hint.shakeAnimator = ObjectAnimator.ofFloat(this.hint.shakeView, "translationX", -ResolutionUtils.dip2Px(5.0f), ResolutionUtils.dip2Px(15.0f), -ResolutionUtils.dip2Px(5.0f));
                }
                this.hint.shakeAnimator.setInterpolator(new LinearInterpolator());
                this.hint.shakeAnimator.setDuration(800);
                this.hint.shakeAnimator.addListener(new Animator.AnimatorListener() {
                    public void onAnimationStart(Animator animation) {
                    }

                    public void onAnimationEnd(Animator animation) {
                        if (ShakeCycleTask.this.hint.scaleAnimator == null) {
                            Animator scaleXAnim = ObjectAnimator.ofFloat(ShakeCycleTask.this.hint.scaleView, "scaleX", 1.0f, 1.3f, 1.0f);
                            Animator scaleYAnim = ObjectAnimator.ofFloat(ShakeCycleTask.this.hint.scaleView, "scaleY", 1.0f, 1.3f, 1.0f);
                            ShakeCycleTask.this.hint.scaleAnimator = new AnimatorSet();
                            ShakeCycleTask.this.hint.scaleAnimator.playTogether(scaleXAnim, scaleYAnim);
                            ShakeCycleTask.this.hint.scaleAnimator.setInterpolator(new LinearInterpolator());
                            ShakeCycleTask.this.hint.scaleAnimator.setDuration(500);
                        }
                        ShakeCycleTask.this.hint.scaleAnimator.start();
                    }

                    public void onAnimationCancel(Animator animation) {
                    }

                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
            // The next run is posted 2000 ms later, which is longer than the 800 ms shake plus the
            // 500 ms pulse, so a cycle ends before the next one begins.
            this.hint.shakeAnimator.start();
            // Repeat the shake every two seconds until hidden
            YYTaskExecutor.postToMainThread(this, 2000);
        }
    }
}
