/*
 * Hides the owner's returnButton over 300 ms. It moves the button down by the bottomBar's height
 * and fades it to 30% opacity, with both property animators played together in one AnimatorSet.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.yy.base.utils.ResolutionUtils;

class ReturnButtonHideAnimTask implements Runnable {
    final GameResultDefaultView owner;

    ReturnButtonHideAnimTask(GameResultDefaultView ci1) { owner = ci1; }
    @Override
    public void run() {
        // A bottomBar that has not been laid out yet reports height 0, so 40 dp is used instead.
        // For example, a bar 150 px tall moves the button 150 px down.
        int height = owner.bottomBar.getHeight() > 0
                ? owner.bottomBar.getHeight() : ResolutionUtils.dip2Px(40f);
        //利用属性动画设置移动效果
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(owner.returnButton, "translationY",
                0, height);
        ObjectAnimator animator = ObjectAnimator.ofFloat(owner.returnButton, "alpha", 1.0f,
                (float) 0.3);
        //创建属性动画集合
        AnimatorSet animSet = new AnimatorSet();
        //设置执行的时间
        animSet.setDuration(300);
        //设置播放动画的内容
        animSet.playTogether(animatorY, animator);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 重绘画面，不断调用onDraw
                owner.returnButton.invalidate();
            }
        });
        // When the set ends, the button stays at its final translation and alpha, so it remains
        // shifted and dimmed.
        animSet.start();
    }
}
