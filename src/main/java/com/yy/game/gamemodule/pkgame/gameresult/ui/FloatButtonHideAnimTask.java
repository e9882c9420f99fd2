/*
 * Hides the owner's floatButton over 300 ms. It slides the button down by the floatBar's height
 * while fading it from full opacity to 30%, with both animators running together in one
 * AnimatorSet.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.yy.base.utils.ResolutionUtils;

class FloatButtonHideAnimTask implements Runnable {
    final GameResultPagerNew owner;

    FloatButtonHideAnimTask(GameResultPagerNew di1) { owner = di1; }
    @Override
    public void run() {
        // A bar that has not been laid out reports height 0, so a 40 dp fallback is used instead.
        // For example, a bar measured at 120 px slides the button 120 px down.
        int height = owner.floatBar.getHeight() > 0
                ? owner.floatBar.getHeight() : ResolutionUtils.dip2Px(40f);
        //利用属性动画设置移动效果
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(owner.floatButton, "translationY",
                0, height);
        ObjectAnimator animator = ObjectAnimator.ofFloat(owner.floatButton, "alpha", 1.0f,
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
                owner.floatButton.invalidate();
            }
        });
        // The property animators leave the button at its final translation and alpha, so it stays
        // shifted and dimmed after the set ends.
        animSet.start();
    }
}
