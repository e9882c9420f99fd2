// Stand-in for the host app's wave view (com.yy.appbase.ui.widget.waveview): rings that grow from
// the initial radius and fade out over the duration, while started.
package com.yy.appbase.ui.widget.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long duration = 2000L;
    private float initialRadius;
    private Interpolator interpolator = new LinearInterpolator();
    private long startTime;
    private boolean running;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setInitialRadius(float radius) {
        initialRadius = radius;
    }

    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    public void stop() {
        running = false;
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }
        float t = ((SystemClock.uptimeMillis() - startTime) % duration) / (float) duration;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float radius = initialRadius + (maxRadius - initialRadius) * interpolator.getInterpolation(t);
        int alpha = paint.getAlpha();
        paint.setAlpha((int) (alpha * (1 - t)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setAlpha(alpha);
        postInvalidateOnAnimation();
    }
}
