/*
 * Runs the result display once the start delay has passed. It first checks that every view is
 * present. For non-negative revenue it shows and plays the reward SVGA and posts a
 * ResultScoreUpdater one second later, while negative revenue updates the score at once without
 * animation. Its fields hold the views and numbers that ResultScoreUpdater reads back.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import android.view.View;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;
import com.yy.game.GameDynamicRes;
import com.yy.hiyo.dyres.api.DyResLoader;

class ResultShowTask implements Runnable {
    final SVGAImageView svgaView;
    final TextView titleView;
    final TextView goldText;
    final long revenue;
    final TextView coinText;
    final String title;
    final View throwGameBg;
    final long score;
    final ResultDisplayHelper helper;

    ResultShowTask(ResultDisplayHelper helper,
                   SVGAImageView svgaView, TextView titleView,
                   TextView goldText, TextView coinText,
                   View throwGameBg, String title,
                   long revenue, long score) {
        this.helper = helper;
        this.svgaView = svgaView;
        this.titleView = titleView;
        this.goldText = goldText;
        this.coinText = coinText;
        this.throwGameBg = throwGameBg;
        this.title = title;
        this.revenue = revenue;
        this.score = score;
    }

    @Override
    public void run() {
        // A single missing view aborts the whole display silently, so neither the animation nor
        // the score update happens.
        if (svgaView == null || titleView == null || coinText == null || goldText == null || throwGameBg == null) {
            return;
        }

        Runnable task = new ResultScoreUpdater(this);

        if (revenue >= 0) {
            svgaView.setVisibility(View.VISIBLE);
            DyResLoader.INSTANCE.loadSvga(svgaView, GameDynamicRes.resultRewardSvga, new ISvgaLoadCallback() {
                @Override
                public void onFinished(SVGAVideoEntity videoItem) {
                    if (svgaView != null) {
                        svgaView.startAnimation();
                    }
                }

                @Override
                public void onFailed(Exception e) {

                }
            });
            YYTaskExecutor.postToMainThread(task, 1000);
        } else {
            task.run();
        }
    }
}
