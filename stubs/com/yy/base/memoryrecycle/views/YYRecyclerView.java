// Stand-in for the host app's base library (com.yy.base.memoryrecycle.views): the app's
// RecyclerView, tagged with the feature that uses it.
package com.yy.base.memoryrecycle.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class YYRecyclerView extends RecyclerView {
    public YYRecyclerView(Context context, String featureId) {
        super(context);
    }

    public YYRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YYRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
