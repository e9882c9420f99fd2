/*
 * Plays a two-stage effect on the owner's blinkView. First it scales the view from nothing to full
 * size over 500 ms. A listener then starts a 4000 ms fade from opaque to transparent, and when the
 * fade ends the view is set GONE. The fade is started from the scale's end callback instead of
 * being played together with it, so the two stages run strictly one after the other on the same
 * view.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class BlinkFadeAnimTask implements Runnable {
    final GameResultPagerNew owner;

    BlinkFadeAnimTask(GameResultPagerNew di1) { owner = di1; }
    @Override
    public void run() {
        AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        // scales up from 0 to 1 around the absolute pivot point (1, 1)
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1,
                0, 1,
                1f, 1f);
        fadeAnimation.setDuration(4000);
        // Fill-after keeps the view at alpha 0 in the gap between the fade ending and the GONE
        // call, so it does not flash back to full opacity.
        fadeAnimation.setFillAfter(true);

        //从无到有
        scaleAnimation.setDuration(500);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The view becomes visible only when scaling begins, so the first frame shown is
                // the view at zero size.
                owner.blinkView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                owner.blinkView.startAnimation(fadeAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                owner.blinkView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        owner.blinkView.startAnimation(scaleAnimation);
    }
}
