/*
 * A view that consumes every touch event, so touches on it never reach its own handlers or the
 * views beneath it.
 */
package com.yy.game.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.yy.base.memoryrecycle.views.YYView;

public class DisabledispatchTouchEventView extends YYView {

    public DisabledispatchTouchEventView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }
}
