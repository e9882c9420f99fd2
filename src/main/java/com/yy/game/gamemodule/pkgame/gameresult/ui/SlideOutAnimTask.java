/*
 * Slides the page's slideView down while fading it to 30% opacity over 300 ms, with both
 * animations running together.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.yy.base.utils.ResolutionUtils;

class SlideOutAnimTask implements Runnable {
    final GameResult2V2Page outer;

    SlideOutAnimTask(GameResult2V2Page camerapreviewprocess) {
        outer = camerapreviewprocess;
    }

    @Override
    public void run() {
        // The distance is the container's height, or 40dp when that height is 0; a 120px container
        // moves the view 120px.
        int offset = outer.slideContainer.getHeight() > 0 ? outer.slideContainer.getHeight() : ResolutionUtils.dip2Px(40);
        ObjectAnimator tranY = ObjectAnimator.ofFloat(outer.slideView, "translationY", 0f, offset);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(outer.slideView, "alpha", 1f, 0.3f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(tranY, alpha);
        tranY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Redrawn on every frame of the translation so each new position is painted.
                outer.slideView.invalidate();
            }
        });
        animatorSet.start();
    }
}
