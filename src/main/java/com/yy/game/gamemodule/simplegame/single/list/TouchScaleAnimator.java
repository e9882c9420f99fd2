/*
 * Gives a view a press effect: on touch down it shrinks to 90% on both axes over 200 ms, and on up
 * or cancel it grows back to full size. Each setupTouchScale call installs its own listener, whose
 * press and release animator sets are built on first use and then reused. The listener never
 * consumes events, so the view's own touch handling, clicks included, still runs.
 */
package com.yy.game.gamemodule.simplegame.single.list;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 点击动画处理
 */
public class TouchScaleAnimator {

    /**
     * 视图处理
     *
     * @param view 视图
     */
    public static void setupTouchScale(View view) {
        if (view == null) {
            return;
        }
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener(new View.OnTouchListener() {

            private AnimatorSet pressSet;
            private AnimatorSet releaseSet;

            public void press(View v) {
                if (v == null) {
                    return;
                }
                if (pressSet == null) {
                    // The animators target the view passed on first use; this listener is attached
                    // only to the view given to setupTouchScale, so that is always the same view.
                    ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(v, View.SCALE_X, 1f, 0.9f);
                    scaleXAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(v, View.SCALE_Y, 1f, 0.9f);
                    scaleYAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    pressSet = new AnimatorSet();
                    pressSet.playTogether(scaleXAnim, scaleYAnim);
                    pressSet.setDuration(200);
                }
                pressSet.start();
            }

            public void cancelPress() {
                if (pressSet != null) {
                    pressSet.cancel();
                }
            }

            public void release(View v) {
                if (v == null) {
                    return;
                }
                if (releaseSet == null) {
                    // Both ends are fixed, so a release always starts from 0.9 even if the press
                    // was cancelled before reaching it.
                    ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(v, View.SCALE_X, 0.9f, 1f);
                    scaleXAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(v, View.SCALE_Y, 0.9f, 1f);
                    scaleYAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    releaseSet = new AnimatorSet();
                    releaseSet.playTogether(scaleXAnim, scaleYAnim);
                    releaseSet.setDuration(200);
                }
                releaseSet.start();
            }

            public void cancelRelease() {
                if (releaseSet != null) {
                    releaseSet.cancel();
                }
            }

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Cancelling the opposite set first keeps the two sets from driving the
                        // scale at once.
                        cancelRelease();
                        press(view);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        cancelPress();
                        release(view);
                        break;
                    // Moves and any other actions leave the current scale as it is.
                    default:
                }
                return false;
            }
        });
    }

}
