// Stand-in for the host app's rounded-corner image view (com.yy.appbase.ui.widget.image): a plain
// image view.
package com.yy.appbase.ui.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import com.yy.base.imageloader.view.RecycleImageView;

public class RoundConerImageView extends RecycleImageView {
    public RoundConerImageView(Context context) {
        super(context);
    }

    public RoundConerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
