/*
 * Draws a score line into a label as the tag text, an inline image and the score number, and can
 * also play a short badge showing the change in score. showScore chooses the path. Without delta,
 * showImageScore draws the current score at once. With delta, showDelta first draws the score
 * before the change and shows the signed change in a second view with a scale pulse and a fade.
 * After 1500 ms it redraws the label with the final score. The views are passed in on every call,
 * so the class keeps no state between calls.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import com.yy.base.memoryrecycle.views.YYLinearLayout;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;

public class LevelScoreAnimator {

    /**
     * scoreChanged is read only when delta is true; otherwise only score is drawn.
     */
    public void showScore(final String tag, final YYTextView labelText, final YYTextView valueText,
                                 final YYLinearLayout levelBackground, long score, final long scoreChanged, boolean delta) {
        if (delta) {
            showDelta(tag, labelText, valueText, levelBackground, score, scoreChanged);
        } else {
            showImageScore(tag, labelText, valueText, levelBackground, score);
        }
    }

    private void showImageScore(final String tag, final YYTextView labelText, final YYTextView valueText,
                                final YYLinearLayout levelBackground, long score) {
        // If any view is null, nothing is drawn.
        if (labelText == null || valueText == null || levelBackground == null) {
            return;
        }
        levelBackground.setVisibility(View.VISIBLE);
        // The three placeholder characters are covered by the image span, so the label shows the
        // image in their place; for tag "Lv" and score 12 the text is "LvIMG12" and the span
        // covers indices 2 to 5.
        String placeholder = "IMG";
        String value = tag + placeholder + score;
        SpannableString spannableString = new SpannableString(value);
        Drawable imageDrawable = ResourceUtils.getDrawable(R.drawable.doublegame);
        // The image is drawn at two-thirds of its intrinsic size, so 60x45 becomes 40x30;
        // ImageSpan draws within these bounds, so they must be set before the span is used.
        imageDrawable.setBounds(0, 0, (int) (imageDrawable.getIntrinsicWidth() / 1.5f),
                (int) (imageDrawable.getIntrinsicHeight() / 1.5f));
        spannableString.setSpan(new ImageSpan(imageDrawable, ImageSpan.ALIGN_BASELINE), tag.length(),
                tag.length() + placeholder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        labelText.setVisibility(View.VISIBLE);
        // The plain layout hides the change text and clears the background; showDelta calls this
        // first and then overrides both, so that order must be kept.
        valueText.setVisibility(View.GONE);
        levelBackground.setBackgroundToNull();
        labelText.setText(spannableString);
    }

    private void showDelta(final String tag, final YYTextView labelText, final YYTextView valueText,
                          final YYLinearLayout levelBackground, final long score, final long scoreChanged) {
        // With a null view it returns before drawing, animating or scheduling the final redraw.
        if (labelText == null || valueText == null || levelBackground == null) {
            return;
        }
        // The score before the change is drawn first: score 120 with change 20 shows 100, and 120
        // appears after the delayed redraw.
        showImageScore(tag, labelText, valueText, levelBackground, score - scoreChanged);
        // The background depends on the sign of the change; a change of zero counts as
        // non-negative.
        levelBackground.setBackgroundResource(scoreChanged >= 0 ? R.drawable.aY : R.drawable.aL);
        valueText.setVisibility(View.VISIBLE);
        valueText.setTextColor(Color.parseColor(scoreChanged >= 0 ? "#FFFFD700" : "#80FFFFFF"));
        // Only non-negative values get a "+" because negative values already carry "-"; 0 shows
        // "+0" and -5 shows "-5".
        valueText.setText(scoreChanged >= 0 ? "+" + scoreChanged : scoreChanged + "");
        // Both axes pulse 1.0 → 1.5 → 0.6 → 1.0 over 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(valueText, View.SCALE_X.getName(), 1.0F, 1.5F, 0.6F, 1.0F);
        animator.setDuration(1000);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(valueText, View.SCALE_Y.getName(), 1.0F, 1.5F, 0.6F, 1.0F);
        animatorY.setDuration(1000);
        // The fade begins when the pulse ends (1000 ms) and finishes at 1500 ms, when the delayed
        // redraw below hides the change view.
        ObjectAnimator animatorHide = ObjectAnimator.ofFloat(valueText, View.ALPHA.getName(), 1.0F, 0.0F);
        animatorHide.setDuration(500);
        animatorHide.setStartDelay(1000);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator, animatorY, animatorHide);
        set.start();
        // Runs 1500 ms later on the main thread and redraws with the final score, which also hides
        // valueText and clears the background again.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                showImageScore(tag, labelText, valueText, levelBackground, score);
            }
        }, 1500);
    }
}
