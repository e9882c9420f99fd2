// Stand-in for the host app's image loader view (com.yy.base.imageloader.view): a plain ImageView.
package com.yy.base.imageloader.view;

import android.content.Context;
import android.util.AttributeSet;

import com.yy.base.memoryrecycle.views.YYImageView;

public class RecycleImageView extends YYImageView {
    public RecycleImageView(Context context) {
        super(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
