/*
 * Base for loading views: each constructor chains to the three-argument one, which calls the
 * abstract initView once the parent view is built.
 */
package com.yy.game.gamerecom.ui.v2.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.yy.base.memoryrecycle.views.YYView;

/**
 * @Description: 加载视图基类
 */
public abstract class AbstractLoadingView extends YYView {
    public AbstractLoadingView(Context context) {
        this(context, null);
    }

    public AbstractLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs before subclass field initializers, so state set here survives only in fields declared
     * without an initializer.
     */
    protected abstract void initView();
}
