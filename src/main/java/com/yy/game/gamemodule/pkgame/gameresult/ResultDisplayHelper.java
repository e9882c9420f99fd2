/*
 * Shows the end-of-game result no earlier than one second after a recorded start, and formats the
 * score line with a leading icon. showResult wraps the views and numbers in a ResultShowTask,
 * which hands off to ResultScoreUpdater; both call back into setScoreText to draw the score.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;

public class ResultDisplayHelper {

    /**
     * Zero until markStartTime runs, so without that call the delay computes negative and the
     * result shows at once.
     */
    private long startTime = 0;

    public void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    public void showResult(SVGAImageView svgaView, TextView titleView, TextView goldText, TextView coinText,
                           View throwGameBg, String title, int panelType, long revenue, long score) {
        Runnable task = new ResultShowTask(this, svgaView, titleView, goldText, coinText, throwGameBg, title, revenue, score);
        long endTime = System.currentTimeMillis();
        // show no earlier than one second after markStartTime()
        long diff = 1000 - (endTime - startTime);
        // E.g. marked at t and shown at t+300 ms gives diff 700, so the task is posted with a 700
        // ms delay; at t+1200 ms diff is -200 and the task runs on the calling thread.
        if (diff > 0) {
            YYTaskExecutor.postToMainThread(task, diff);
        } else {
            task.run();
        }
    }

    final void setScoreText(TextView goldText, long score) {
        if (goldText != null) {
            // The four placeholder characters are covered by the image span, and the space plus
            // the score digits get the colour span.
            String prefixIcon = "IMG";
            String scoreText = " " + score;
            String content = prefixIcon + scoreText;
            SpannableString spannableString = new SpannableString(content);
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.doublegame);
            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() / 1.5f), (int) (drawable.getIntrinsicHeight() / 1.5f));
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
                    0, prefixIcon.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.c)),
                    prefixIcon.length(), prefixIcon.length() + scoreText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            goldText.setText(spannableString);
            goldText.setVisibility(View.VISIBLE);
        }
    }

}
