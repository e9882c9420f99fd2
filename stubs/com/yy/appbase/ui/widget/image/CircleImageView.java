// Stand-in for the host app's round image view (com.yy.appbase.ui.widget.image): an image view that
// clips its content to a circle.
package com.yy.appbase.ui.widget.image;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.yy.base.imageloader.view.RecycleImageView;

public class CircleImageView extends RecycleImageView {
    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }

    private final android.graphics.Paint borderPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
    private int borderColor;
    /** Ring width in px; -1 until set, which draws the 2 dp ring. */
    private int borderWidth = -1;

    public void setBorderWidth(int width) {
        borderWidth = width;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    /** The colour of the ring drawn round the picture (2 dp unless a width is set; 0 draws none). */
    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        if (borderColor != 0 && borderWidth != 0) {
            float stroke = borderWidth > 0 ? borderWidth : 2 * getResources().getDisplayMetrics().density;
            borderPaint.setStyle(android.graphics.Paint.Style.STROKE);
            borderPaint.setStrokeWidth(stroke);
            borderPaint.setColor(borderColor);
            canvas.drawOval(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2, borderPaint);
        }
    }
}
