/*
 * Draws a pie-shaped body with a mouth opening to the right, an eye dot, and a row of beans across
 * the rest of the width. onMeasure caches the measured size for onDraw, and the paints are created
 * by initView during construction. Each colour setter changes a paint and requests a redraw. Beans
 * whose centre lies at or left of the body's right edge are skipped, so a larger offsetX hides
 * more beans behind the body.
 */
package com.yy.game.gamerecom.ui.v2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * @Description: 豆豆机加载视图
 */
public class EatBeansLoadingView extends AbstractLoadingView {
    /**
     *控件测量宽度
     */
    private float measuredWidth = 0;
    private float measuredHeight = 0;
    private float padding = 5;
    private float arcSize = 40;
    private float offsetX = 0;
    int beanCount = 5;
    private float beanSize = 5;
    private Paint bodyPaint;
    private Paint eyePaint;
    private float mouthAngle = 34f;
    /**
     * The wedge starts 34 degrees clockwise from the 3 o'clock direction and sweeps 292 degrees to
     * 326, which leaves a 68-degree mouth centred on the right.
     */
    private float startAngle = mouthAngle;
    private float sweepAngle = 360f - 2 * startAngle;

    public EatBeansLoadingView(Context context) {
        super(context);
    }

    public EatBeansLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EatBeansLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float arcRight = padding + arcSize + offsetX;
        canvas.drawArc(new RectF(padding + offsetX,
                        measuredHeight / 2 - arcSize / 2,
                        arcRight,
                        measuredHeight / 2 + arcSize / 2),
                startAngle,
                sweepAngle,
                true,
                bodyPaint);
        canvas.drawCircle(
                padding + offsetX + arcSize / 2,
                measuredHeight / 2 - arcSize / 4,
                beanSize / 2, eyePaint);
        // Beans are spaced 2*beanSize apart. With a width of 200 this gives (200 - 10 - 40) / 5 /
        // 2 = 15 beans, and the cast drops any fraction.
        int count = (int) ((measuredWidth - padding * 2 - arcSize) / beanSize / 2);

        for (int i = 0; i < count; i++) {
            // With offsetX at 0 the first bean centre is at 47.5, just past arcRight at 45, and
            // each later bean is 10 further right.
            float beanX = i * beanSize * 2 + beanSize / 2 + padding + arcSize;
            if (beanX > arcRight) {
                canvas.drawCircle(beanX, measuredHeight / 2, beanSize / 2, bodyPaint);
            }
        }
    }

    /**
     * bodyPaint and eyePaint have no field initializer, so the paints set here during the super
     * constructor are not reset once it returns.
     */
    private void initPaints() {
        bodyPaint = new Paint();
        bodyPaint.setAntiAlias(true);
        bodyPaint.setStyle(Paint.Style.FILL);
        bodyPaint.setColor(0xffffffff);

        eyePaint = new Paint();
        eyePaint.setAntiAlias(true);
        eyePaint.setStyle(Paint.Style.FILL);
        eyePaint.setColor(0xff000000);

    }

    /**
     * The beans share bodyPaint, so this recolours them too. postInvalidate lets this be called
     * off the UI thread.
     */
    public void setBodyColor(int color) {
        bodyPaint.setColor(color);
        postInvalidate();
    }

    public void setEyeColor(int color) {
        eyePaint.setColor(color);
        postInvalidate();
    }

    @Override
    protected void initView() {
        initPaints();
    }
}
