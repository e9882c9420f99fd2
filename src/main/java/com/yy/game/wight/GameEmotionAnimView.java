/*
 * Throttles incoming emojis into a queue and plays each one as an image view that slides from the
 * top centre by a random offset while fading out. addEmoji feeds the queue, and dispatchRunnable
 * drains it into playEmoji. playEmoji builds the view and its animator and tracks the pair in
 * animatorViews until the end listener removes both. Emojis play only while the view is attached,
 * and detaching cancels every running animation.
 */
package com.yy.game.wight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.logger.MLog;
import com.yy.base.memoryrecycle.views.YYFrameLayout;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.bean.EmojiBean;
import com.yy.game.bean.GameEmojis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.Random;
import java.util.Set;

/**
 * Floats emoji images down from the top centre (the sender's seat) while fading them out, spacing
 * queued emojis 200ms apart.
 */
public class GameEmotionAnimView extends YYFrameLayout {

    /**
     * With only this entry, randomOrigin always returns (0,0), so every emoji starts exactly at
     * the top centre.
     */
    private Point[] originPoints = new Point[]{
            new Point(0, 0)
    };

    /**
     * Each point is added to the origin; a positive y moves the view down, so from the top centre
     * a view ends 450px below its start.
     */
    private Point[] offsetPoints = new Point[]{
            new Point(-120, 450),
            new Point(120, 450),
            new Point(0, 450),
            new Point(-70, 450),
            new Point(70, 450),
            new Point(-50, 450),
            new Point(50, 450)
    };


    /**
     * Item size in pixels, shared by all instances; -1 means not computed yet, and the
     * two-argument constructor sets 80dp by 40dp once.
     */
    public static int itemWidth = -1;
    public static int itemHeight = -1;


    /**
     * Maps each running animator to the view it moves, so the end listener removes exactly that
     * view and detaching can cancel whatever is still playing.
     */
    private Map<ValueAnimator, ImageView> animatorViews = new HashMap<>(10);


    private boolean attached = false;
    private Random random;

    private Queue<EmojiItem> pendingEmojis = new LinkedList<>();

    private long lastAddTime = 0;


    public GameEmotionAnimView(@NonNull Context context) {
        this(context, null);

    }

    public GameEmotionAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

        if (itemWidth == -1) {
            itemWidth = ResolutionUtils.dip2Px(80);
            itemHeight = ResolutionUtils.dip2Px(40);
        }

    }

    public GameEmotionAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addEmoji(EmojiBean bean) {

        EmojiItem item = new EmojiItem(bean);
        // At size 10 an item is still added, reaching 11; from 11 on, every new emoji is dropped.
        if (pendingEmojis.size() > 10) {
            return;
        }

        // drop emojis arriving less than 100ms after the previous one
        long now = SystemClock.uptimeMillis();
        if (now - lastAddTime < 100) {
            return;
        }
        lastAddTime = now;

        pendingEmojis.add(item);
        // Only the first item into an empty queue schedules a dispatch; later items rely on the
        // runnable rescheduling itself.
        if (pendingEmojis.size() == 1) {
            postDelayed(dispatchRunnable, 200);
        }
    }

    private Runnable dispatchRunnable = new Runnable() {
        @Override
        public void run() {

            if (pendingEmojis.isEmpty()) {
                return;
            }
            // Clears any other pending post of this runnable, so at most one dispatch is queued at
            // a time.
            removeCallbacks(this);
            try {
                EmojiItem item = pendingEmojis.poll();
                if (item != null) {
                    playEmoji(item.bean);
                }

            } catch (NoSuchElementException e) {
                MLog.error("GameEmotionAnimView", e);
            }

            // Keeps the chain going 200ms per item; once the queue is empty it stops until
            // addEmoji posts again.
            if (! pendingEmojis.isEmpty()) {
                GameEmotionAnimView.this.postDelayed(dispatchRunnable, 200);
            }

        }
    };

    private void playEmoji(EmojiBean bean) {
        // The id indexes GameEmojis.DRAWABLES, so an out-of-range id is skipped, and its
        // already-polled item is lost.
        if (bean.getId() < 0 || bean.getId() >= GameEmojis.DRAWABLES.size()) {
            return;
        }


        // While detached, the polled emoji is discarded rather than requeued.
        if (!attached) {
            return;
        }


        if (random == null) {
            random = new Random();
        }


        Point origin = randomOrigin();
        Point offset = randomOffset();


        RecycleImageView imageView = createImageView();
        imageView.setImageDrawable(ResourceUtils.getDrawable(GameEmojis.DRAWABLES.get(bean.getId())));

        ValueAnimator animator = createAnimator(imageView, origin, offset);

        // This also runs when onDetachedFromWindow cancels the animator, because cancel reports an
        // end as well.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                View view = animatorViews.remove(animation);
                if (view != null) {
                    removeView(view);
                }
            }
        });
        animatorViews.put(animator, imageView);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }


    private RecycleImageView createImageView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        // Horizontal centring plus the FrameLayout's default top placement makes translation (0,0)
        // the top centre.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        RecycleImageView imageView = new RecycleImageView(getContext());
        addView(imageView, layoutParams);
        return imageView;
    }

    private ValueAnimator createAnimator(View target, Point origin, Point offset) {

        // For example, offset (-70,450) moves the view 70px left and 450px down over 2000ms while
        // alpha drops from 1 to 0.
        final PropertyValuesHolder alphaValues = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
        final PropertyValuesHolder translateXValues = PropertyValuesHolder.ofFloat("translationX", origin.x, origin.x + offset.x);
        final PropertyValuesHolder translateYValues = PropertyValuesHolder.ofFloat("translationY", origin.y, origin.y + offset.y);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target);
        animator.setValues(alphaValues, translateXValues, translateYValues);

        return animator;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;

        if (!animatorViews.isEmpty()) {
            MLog.info("GameEmotionAnimView", "onDetachedFromWindow remove emotionItems");
            // The keys are copied first because each cancel fires onAnimationEnd, which removes
            // its own map entry; iterating the live key set would throw
            // ConcurrentModificationException.
            Set<ValueAnimator> keySet = animatorViews.keySet();
            List<ValueAnimator> keyList = new ArrayList<>();
            keyList.addAll(keySet);
            for(ValueAnimator animator : keyList) {
                animator.cancel();
            }

        }


        super.onDetachedFromWindow();
    }

    private Point randomOrigin() {
        // random is created lazily in playEmoji, so these helpers must only be called after that.
        return originPoints[random.nextInt(originPoints.length)];
    }

    private Point randomOffset() {
        return offsetPoints[random.nextInt(offsetPoints.length)];
    }

    private static class EmojiItem {
        EmojiBean bean;

        EmojiItem(EmojiBean bean) {
            this.bean = bean;
        }
    }
}
