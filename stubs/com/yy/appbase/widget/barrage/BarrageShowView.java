// Stand-in for the host app's barrage widget (com.yy.appbase.widget.barrage): barrages fly from
// right to left in lanes (paths) stacked from the top; a subclass makes and fills the item views
// and may choose the lane.
package com.yy.appbase.widget.barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BarrageShowView extends FrameLayout {
    protected int barragePathSpacing;
    protected int barrageItemHeight;
    private final List<BarragePath> paths = new ArrayList<>();

    public BarrageShowView(Context context) {
        this(context, null);
    }

    public BarrageShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams();
    }

    protected void initParams() {
    }

    public void initBarrageView(int pathCount) {
        paths.clear();
        for (int i = 0; i < pathCount; i++) {
            paths.add(new BarragePath(i * (barrageItemHeight + barragePathSpacing)));
        }
    }

    protected BarragePath getBarragePath(int index) {
        return paths.get(index);
    }

    /** By default the lane that has been free longest. */
    protected BarragePath findPath() {
        BarragePath best = paths.get(0);
        for (BarragePath path : paths) {
            if (path.freeTimeMillis < best.freeTimeMillis) {
                best = path;
            }
        }
        return best;
    }

    protected abstract BarrageItem createBarrageItem();

    protected abstract void bindBarrageItem(BarrageItem item, Barrage barrage);

    public void addBarrage(Barrage barrage) {
        if (paths.isEmpty()) {
            return;
        }
        final BarragePath path = findPath();
        final BarrageItem item = createBarrageItem();
        bindBarrageItem(item, barrage);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(barrage.getBgColor());
        bg.setCornerRadius(barrageItemHeight / 2f);
        item.view.setBackground(bg);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, barrageItemHeight);
        lp.topMargin = path.top;
        addView(item.view, lp);
        item.view.setTranslationX(getWidth());
        path.freeTimeMillis = System.currentTimeMillis();
        item.view.animate().translationX(-getWidth()).setDuration(6000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(item.view);
                path.freeTimeMillis = System.currentTimeMillis();
            }
        });
    }

    public void clear() {
        removeAllViews();
        paths.clear();
    }

    public static class BarragePath {
        final int top;
        /** When the lane last took or let go of a barrage. */
        public long freeTimeMillis;

        BarragePath(int top) {
            this.top = top;
        }
    }
}
