// Stand-in for the host app's image view (com.yy.base.imageloader.view): a plain ImageView.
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

    private boolean autoTransforToWebp = true;

    /** Whether the loader may ask the image service for a WebP copy of this view's pictures. */
    public void setAutoTransforToWebpFlag(boolean flag) {
        autoTransforToWebp = flag;
    }
}
