// Stand-in for the host app's widgets (com.yy.appbase.ui.widget.image): an image view clipped to
// rounded corners.
package com.yy.appbase.ui.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import com.yy.base.imageloader.view.RecycleImageView;

public class RoundImageView extends RecycleImageView {
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
    }
}
