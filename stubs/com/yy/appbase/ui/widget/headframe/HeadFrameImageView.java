// Stand-in for the host app's avatar with a head frame (com.yy.appbase.ui.widget.headframe): a
// round avatar under a frame picture loaded from its URL.
package com.yy.appbase.ui.widget.headframe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yy.appbase.ui.widget.image.CircleImageView;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;

public class HeadFrameImageView extends FrameLayout {
    private final CircleImageView circleImageView;
    private final RecycleImageView frameView;

    public HeadFrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circleImageView = new CircleImageView(context);
        frameView = new RecycleImageView(context);
        addView(circleImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CircleImageView getCircleImageView() {
        return circleImageView;
    }

    public void setHeadFrame(String frameUrl) {
        frameView.setImageDrawable(null);
        ImageLoader.loadImage(frameView, frameUrl);
    }
}
