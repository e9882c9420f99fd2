/*
 * Returning false from dispatchTouchEvent means neither the list nor its items ever handle
 * touches, so touch scrolling and item clicks are disabled, and the parent sees the touch as
 * unhandled.
 */
package com.yy.game.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.yy.base.memoryrecycle.views.YYRecyclerView;

public class NoTouchRecyclerView extends YYRecyclerView {
    public NoTouchRecyclerView(Context context, String featureId) {
        super(context, featureId);
    }

    public NoTouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
