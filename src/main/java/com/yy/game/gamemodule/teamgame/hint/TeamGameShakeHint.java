/*
 * Shows a hint view with a looping shake-and-scale animation. show makes the shake and hint views
 * visible and posts a ShakeCycleTask that keeps reposting itself. hide removes that post and hides
 * both views.
 */
package com.yy.game.gamemodule.teamgame.hint;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.yy.base.taskexecutor.YYTaskExecutor;

public class TeamGameShakeHint {
    ObjectAnimator shakeAnimator;
    AnimatorSet scaleAnimator;
    View scaleView;
    View shakeView;
    private View hintView;
    private boolean running = false;
    private Runnable shakeRunnable = new ShakeCycleTask(this);

    public TeamGameShakeHint(View scaleView, View hint, View shakeView) {
        this.scaleView = scaleView;
        this.hintView = hint;
        this.shakeView = shakeView;
    }

    /**
     * All three views are required, and a missing one stops both show and every further shake
     * cycle.
     */
    final boolean canShow() {
        return (this.scaleView == null || this.shakeView == null || this.hintView == null) ? false : true;
    }

    /**
     * The first shake is posted right away, and shakeRunnable then reposts itself.
     */
    public void show() {
        if (canShow()) {
            this.shakeView.setVisibility(View.VISIBLE);
            this.hintView.setVisibility(View.VISIBLE);
            YYTaskExecutor.postToMainThread(this.shakeRunnable);
            this.running = true;
        }
    }

    /**
     * Unlike show, hide does not check canShow, so shakeView and hintView must be non-null here.
     */
    public void hide() {
        YYTaskExecutor.removeRunnableFromMainThread(this.shakeRunnable);
        this.shakeView.setVisibility(View.GONE);
        this.hintView.setVisibility(View.GONE);
        this.running = false;
    }
}
