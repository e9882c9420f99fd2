/*
 * Draws the revenue settlement onto the result views. It sets the title and picks the background
 * by the sign of revenue, then shows the score before the revenue next to a pulsing revenue label.
 * After two seconds it shows the full score and hides the label. Every view and number comes from
 * the ResultShowTask that created it.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.R;

class ResultScoreUpdater implements Runnable {
    final ResultShowTask task;

    ResultScoreUpdater(ResultShowTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.titleView.setText(task.title);
        task.throwGameBg.setBackgroundResource(task.revenue >= 0 ? R.drawable.aY : R.drawable.aL);
        // Score minus revenue is the pre-game figure: with score 500 and revenue 50 this shows 450
        // next to "+50", and the posted runnable later shows 500.
        task.helper.setScoreText(task.goldText, task.score - task.revenue);
        task.goldText.setTextSize(17);
        task.goldText.setTypeface(Typeface.DEFAULT_BOLD);
        task.coinText.setTextSize(17);
        task.coinText.setTypeface(Typeface.DEFAULT_BOLD);
        task.coinText.setVisibility(View.VISIBLE);
        task.coinText.setTextColor(Color.parseColor(task.revenue >= 0 ? "#FFFFD700" : "#80FFFFFF"));
        // Only non-negative values get a plus sign; a negative revenue such as -30 already prints
        // its own minus.
        task.coinText.setText(task.revenue >= 0 ? ("+" + task.revenue) : ("" + task.revenue));
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(task.coinText, View.SCALE_X.getName(),
                1.f, 1.5f, 0.6f, 1.f);
        animator1.setDuration(1500);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(task.coinText, View.SCALE_Y.getName(),
                1.f, 1.5f, 0.6f, 1.f);
        animator2.setDuration(1500);
        // The label fades out over the last 500 ms of the 1500 ms scale pulse, starting at 1000
        // ms.
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(task.coinText, View.ALPHA.getName(),
                1.f, 0.f);
        animator3.setDuration(500);
        animator3.setStartDelay(1000);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2, animator3);
        animatorSet.start();
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                task.helper.setScoreText(task.goldText, task.score);
                if (task.coinText != null) {
                    task.coinText.setVisibility(View.GONE);
                }
            }
        }, 2000);
    }
}
