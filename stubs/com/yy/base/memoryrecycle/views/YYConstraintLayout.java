// Stand-in for the host app's recyclable views (com.yy.base.memoryrecycle.views): a plain ConstraintLayout.
package com.yy.base.memoryrecycle.views;

import android.content.Context;
import android.util.AttributeSet;

public class YYConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    public YYConstraintLayout(Context context) {
        super(context);
    }

    public YYConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YYConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
