/*
 * Draws three equal circles in a row through the view's center and fades each one's opacity on its
 * own looping schedule, so the bright spot appears to travel across them. Radius and spacing are
 * read from XML attributes before init builds the three TwinkleBall holders and the animator set.
 * onSizeChanged and onMeasure place the balls, each animator update writes an alpha into one ball
 * and invalidates, and onDraw reads x and alpha back from the balls. start and stop drive the
 * shared AnimatorSet, and the attach and detach hooks cancel a running set on leaving the window
 * and restart it on return through resumeOnAttach.
 */
package com.yy.game.module.gameroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yy.base.memoryrecycle.views.YYView;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;

/**
 * @Description: 三个大小一样，变色的小球
 */
public class BallTwinkleProgressBar extends YYView {

    /**
     * One paint serves all three circles, so onDraw must set its alpha right before each
     * drawCircle call.
     */
    private Paint paint;
    private TwinkleBall leftBall, centerBall, rightBall;
    private AnimatorSet animatorSet;
    /** 离开窗口时动画是否在运行，重新附加时据此恢复 */
    private boolean resumeOnAttach;
    private Context context;
    /** 圆点距离 */
    private static final int DEFAULT_MARGIN = (int) (ResolutionUtils.dip2Px(10f));
    /** 圆的半径 */
    private static final int DEFAULT_RADIUS = (int) (ResolutionUtils.dip2Px(4f));
    /**
     * 颜色
     */
    private static final int COLOR = ResourceUtils.getColor(R.color.c);
    /** 视图中心坐标 */
    private float centerX, centerY;
    /**
     * Applied to the whole set at creation, so each child runs its five keyframes once every 800
     * ms.
     */
    private long duration = 800;
    /** 圆半径 */
    private int radius = DEFAULT_RADIUS;
    /** 圆的间距 */
    private int margin = DEFAULT_MARGIN;

    public BallTwinkleProgressBar(Context context) {
        this(context, null);
    }

    public BallTwinkleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallTwinkleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // parseAttributes must run before init, because init copies radius into the balls; the
        // field initializers already hold the defaults if no attribute is set.
        parseAttributes(attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        leftBall = new TwinkleBall();
        centerBall = new TwinkleBall();
        rightBall = new TwinkleBall();

        leftBall.setColor(COLOR);
        centerBall.setColor(COLOR);
        rightBall.setColor(COLOR);

        leftBall.setRadius(radius);
        centerBall.setRadius(radius);
        rightBall.setRadius(radius);

        // 51 is 0.2 × 255, the lowest keyframe value, so the balls start dim until the animators
        // write their own values.
        leftBall.setAlpha(51);
        centerBall.setAlpha(51);
        rightBall.setAlpha(51);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(COLOR);

        createAnimators();
    }

    /**
     * 解析attr
     *
     * @param attributeSet
     * @param defStyleAttr
     */
    public void parseAttributes(AttributeSet attributeSet, int defStyleAttr) {
        // Missing attributes fall back to the dip-based defaults, and the TypedArray is recycled
        // once both values are read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, com.yy.base.R.styleable.BallTwinkleProgressBar, defStyleAttr, 0);
        margin = typedArray.getDimensionPixelSize(com.yy.base.R.styleable.BallTwinkleProgressBar_twiklemarge, DEFAULT_MARGIN);
        radius = typedArray.getDimensionPixelSize(com.yy.base.R.styleable.BallTwinkleProgressBar_twikleradius, DEFAULT_RADIUS);
        typedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Integer division happens before the float assignment, so an odd width such as 101 gives
        // a center of 50.
        centerX = w / 2;
        centerY = h / 2;

        //centerX代表视图的横向中心，每个圆占直径加上间距
        centerBall.setX(centerX);
        // Neighbouring centers are one diameter plus the margin apart: with a radius of 8 px and a
        // margin of 20 px the side balls sit 36 px left and right of center.
        leftBall.setX(centerX - (margin + radius * 2));
        rightBall.setX(centerX + (margin + radius * 2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getWidth and getHeight still hold the last layout's size during measuring (zero before
        // the first layout), so onSizeChanged is what places the balls for a new size.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        //centerX代表视图的横向中心，每个圆占直径加上间距
        centerBall.setX(centerX);
        leftBall.setX(centerX - (margin + radius * 2));
        rightBall.setX(centerX + (margin + radius * 2));
    }

    @Override
    public void addOnLayoutChangeListener(OnLayoutChangeListener listener) {
        super.addOnLayoutChangeListener(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only each ball's x and alpha are read here; every circle uses the view's radius, centerY
        // and the shared paint color.
        float y = centerY;

        float r = radius;
        paint.setAlpha(leftBall.getAlpha());
        canvas.drawCircle(leftBall.getX(), y, r, paint);

        paint.setAlpha(centerBall.getAlpha());
        canvas.drawCircle(centerBall.getX(), y, r, paint);

        paint.setAlpha(rightBall.getAlpha());
        canvas.drawCircle(rightBall.getX(), y, r, paint);
    }

    private void createAnimators() {
        // Multiplied by 255 and truncated, the keyframes give alphas of 51, 127 and 255. The right
        // ball peaks at the start of a cycle, the center at one quarter and the left at one half,
        // so the brightness moves from right to left.
        ValueAnimator one = ValueAnimator.ofFloat(new float[]{0.2f, 0.5f, 1f, 0.5f, 0.2f});
        // -1 is ValueAnimator.INFINITE, so this child never finishes on its own.
        one.setRepeatCount(-1);
        one.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                //通过不断更新值重绘
                leftBall.setAlpha((int) (val * 255));
                // Each of the three animators invalidates on every update; the view system merges
                // these into one redraw per frame.
                BallTwinkleProgressBar.this.invalidate();
            }
        });

        ValueAnimator one1 = ValueAnimator.ofFloat(new float[]{0.5f, 1f, 0.5f, 0.2f, 0.5f});
        one1.setRepeatCount(-1);
        one1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                //通过不断更新值重绘
                centerBall.setAlpha((int) (val * 255));
                BallTwinkleProgressBar.this.invalidate();
            }
        });

        ValueAnimator two = ValueAnimator.ofFloat(new float[]{1f, 0.5f, 0.2f, 0.5f, 1f});
        two.setRepeatCount(-1);
        two.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();

                rightBall.setAlpha((int) (val * 255));
                BallTwinkleProgressBar.this.invalidate();
            }
        });

        // With infinite repeats on every child, the set never ends by itself; stop() ends it, and
        // leaving the window cancels it until the view is attached again.
        animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }
        });
        // The set's duration overrides each child's own duration.
        animatorSet.setDuration(duration);
        // playTogether starts all three at the same moment, which keeps their phase offsets fixed.
        animatorSet.playTogether(one, one1, two);
    }

    /**
     * 单个小球的属性
     */
    public class TwinkleBall {

        /** 圆距离原点的x */
        private float x;
        /** 圆的半径r */
        private float radius;
        /** 当前圆的颜色 */
        private int color;
        /** 当前圆的透明度 */
        private int alpha;

        public TwinkleBall() {
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getAlpha() {
            return alpha;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Setting the same visibility again does nothing, and changing visibility neither starts
        // nor stops the animation.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is cleared before start so a start that returns early, because the view is
        // hidden, does not leave a pending resume.
        if (resumeOnAttach) {
            resumeOnAttach = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a running set is cancelled and marked for resume; cancel leaves the alphas at their
        // current values.
        if (animatorSet != null && animatorSet.isRunning()) {
            resumeOnAttach = true;
            animatorSet.cancel();
        }
    }

    /**
     * 开始动画
     */
    public void start() {
        // A start request while the view is not VISIBLE is dropped and is not retried later.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        // Returning early when already running keeps a second start from restarting the cycle from
        // its first keyframe.
        if (animatorSet.isRunning()) {
            return;
        }
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    /**
     * 停止动画
     */
    public void stop() {
        // Clearing the flag first means that after stop, a detach and reattach will not restart
        // the animation.
        resumeOnAttach = false;
        if (animatorSet != null) {
            animatorSet.end();
        }
    }
}
