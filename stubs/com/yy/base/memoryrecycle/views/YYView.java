// Stand-in for the host app's recycling views (com.yy.base.memoryrecycle.views): a plain View.
package com.yy.base.memoryrecycle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YYView extends View {
    public YYView(Context context) {
        super(context);
    }

    public YYView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
