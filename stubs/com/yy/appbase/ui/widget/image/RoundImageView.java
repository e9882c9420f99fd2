// Stand-in for the host app's rounded image view (com.yy.appbase.ui.widget.image): an image view
// whose chosen corners are rounded by a radius.
package com.yy.appbase.ui.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.yy.base.imageloader.view.RecycleImageView;

public class RoundImageView extends RecycleImageView {
    private final Path path = new Path();
    private float radius;
    private boolean topLeft = true, topRight = true, bottomLeft = true, bottomRight = true;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setCornerModel(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            float tl = topLeft ? radius : 0, tr = topRight ? radius : 0, bl = bottomLeft ? radius : 0, br = bottomRight ? radius : 0;
            path.reset();
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
