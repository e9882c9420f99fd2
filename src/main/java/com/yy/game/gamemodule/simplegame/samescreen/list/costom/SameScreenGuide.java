/*
 * Draws a temporary guide over the window: two arrows bounce toward each other and two fingers
 * rock back and forth, then the overlay removes itself. Construction inflates the layout, sets up
 * four endlessly repeating animators and posts the start task 500 ms ahead. The start task sets
 * the finger pivots, starts the animators and schedules removal 3 s later. A tap removes the
 * overlay at once, and detaching cancels the pending tasks and the animators.
 */
package com.yy.game.gamemodule.simplegame.samescreen.list.costom;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.base.logger.MLog;
import com.yy.base.memoryrecycle.views.YYConstraintLayout;
import com.yy.game.R;

public class SameScreenGuide extends YYConstraintLayout implements View.OnClickListener {

    ValueAnimator topArrowAnimator, bottomArrowAnimator, leftFingerAnimator, rightFingerAnimator;
    View topArrow, bottomArrow;
    private View leftFinger;
    private View rightFinger;
    /**
     * Kept in fields so onDetachedFromWindow can remove them from the handler queue.
     */
    public Runnable startAnimationTask, removeSelfTask;

    public SameScreenGuide(@NonNull Context context) {
        this(context, null);
    }

    public SameScreenGuide(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameScreenGuide(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.strictfpgame, this);
        topArrow = findViewById(R.id.eQ);
        bottomArrow = findViewById(R.id.eL);
        leftFinger = findViewById(R.id.ct);
        rightFinger = findViewById(R.id.ev);
        setOnClickListener(this);
        // The top arrow is turned half a turn so the two arrows face opposite ways.
        topArrow.setRotation(180);
        // With REVERSE and endless repeats, each finger swings 0 to 30 degrees in 600 ms and then
        // swings back. The right finger uses -30 so it mirrors the left.
        leftFingerAnimator = ObjectAnimator.ofFloat(leftFinger, "rotation", 0f, 30f);
        leftFingerAnimator.setRepeatCount(-1);
        leftFingerAnimator.setRepeatMode(ValueAnimator.REVERSE);
        leftFingerAnimator.setDuration(600L);
        rightFingerAnimator = ObjectAnimator.ofFloat(rightFinger, "rotation", 0f, -30f);
        rightFingerAnimator.setRepeatCount(-1);
        rightFingerAnimator.setRepeatMode(ValueAnimator.REVERSE);
        rightFingerAnimator.setDuration(600L);
        // translationY acts in parent coordinates, so the top arrow dips 50 px down and back while
        // the bottom arrow rises 50 px and returns. Each pass takes 1000 ms and then repeats in
        // reverse.
        topArrowAnimator = ObjectAnimator.ofFloat(topArrow, "translationY", new float[]{0, 50, 0});
        bottomArrowAnimator = ObjectAnimator.ofFloat(bottomArrow, "translationY", new float[]{0, -50, 0});
        topArrowAnimator.setDuration(1000L);
        bottomArrowAnimator.setDuration(1000L);
        topArrowAnimator.setRepeatMode(ValueAnimator.REVERSE);
        topArrowAnimator.setRepeatCount(-1);
        bottomArrowAnimator.setRepeatMode(ValueAnimator.REVERSE);
        bottomArrowAnimator.setRepeatCount(-1);
        removeSelfTask = new Runnable() {
            @Override
            public void run() {
                removeSelf();
            }
        };
        startAnimationTask = new Runnable() {
            @Override
            public void run() {
                topArrowAnimator.start();
                bottomArrowAnimator.start();
                // The pivots are set here rather than in initView because measured sizes are only
                // known after layout. The left finger turns about its bottom-left corner and the
                // right finger about its bottom-right corner.
                leftFinger.setPivotX(0);
                leftFinger.setPivotY(leftFinger.getMeasuredHeight());
                rightFinger.setPivotX(rightFinger.getMeasuredWidth());
                rightFinger.setPivotY(rightFinger.getMeasuredHeight());
                leftFingerAnimator.start();
                rightFingerAnimator.start();
                // Removal comes 3000 ms after the animations start, about 3.5 s after the guide
                // was constructed.
                postDelayed(removeSelfTask, 3000);
            }
        };
        // If the view is not attached yet, the posted task is queued and runs after attachment.
        postDelayed(startAnimationTask, 500);
    }

    @Override
    public void onClick(View v) {
        removeSelf();
    }

    private void removeSelf() {
        // Removal from the parent detaches the view, which triggers the cleanup in
        // onDetachedFromWindow. A failure is only logged.
        try {
            if (getParent() != null && getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        } catch (Exception e) {
            MLog.info("SameScreenGuide", "removeSelf error %s", e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops both delayed tasks so neither runs after detaching, then stops the endlessly
        // repeating animators.
        if (startAnimationTask != null) {
            getHandler().removeCallbacks(startAnimationTask);
            getHandler().removeCallbacks(removeSelfTask);
            if (topArrowAnimator != null) {
                topArrowAnimator.cancel();
            }
            if (bottomArrowAnimator != null) {
                bottomArrowAnimator.cancel();
            }
            if (leftFingerAnimator != null) {
                leftFingerAnimator.cancel();
            }
            if (rightFingerAnimator != null) {
                rightFingerAnimator.cancel();
            }
        }
    }
}
