// Stand-in for the host app's recycling views (com.yy.base.memoryrecycle.views): a plain
// ConstraintLayout.
package com.yy.base.memoryrecycle.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class YYConstraintLayout extends ConstraintLayout {
    public YYConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
