/*
 * Places and animates a popup of barrage phrases next to an anchor view. The controller owns a
 * FrameLayout container that callers attach via getView. show lazily builds a BarragePanelView
 * from the stored items, then positions it using a PositionProvider and the anchor's screen
 * location. It keeps the panel above the bottom edge and scales it in from its indicator. Taps on
 * the container outside the panel, or calls to hide, shrink it away. Item taps are passed on to
 * the external listener, while a "more" tap closes the panel first.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.yy.base.logger.MLog;
import com.yy.base.memoryrecycle.views.YYFrameLayout;
import com.yy.base.utils.LanguageUtils;
import com.yy.base.utils.ResolutionUtils;

import java.util.ArrayList;
import java.util.List;

public class BarragePanelController implements BarragePanelView.OnBarrageItemClickListener {
    private Context context;
    private List<String> items = new ArrayList<>();
    private BarragePanelView panelView;
    private BarragePanelView.OnBarrageItemClickListener listener;
    private PositionProvider positionProvider;
    /**
     * Host for the panel; it stays GONE until show makes it visible.
     */
    private FrameLayout container;

    /**
     * Length in ms of both the open and close scale animations, and of the delay before hide
     * finishes.
     */
    private long animDuration = 150;
    /**
     * Set by setItems so that the next show rebuilds the panel view from the new list.
     */
    private boolean needsRebuild = false;
    private boolean isShowing = false;
    /**
     * Cached measured panel height; 0 means it must be measured again on the next show.
     */
    private int panelHeight = 0;
    // 界面底部需要预留的距离
    private int screenMargin = ResolutionUtils.dip2Px(10);

    public BarragePanelController(Context context) {
        positionProvider = new DefaultPositionProvider();

        this.context = context;
        // 以FrameLayout作为容器，点击后关闭面板
        container = new YYFrameLayout(context);
        // The panel itself is clickable, so only taps on the empty container area reach this
        // listener.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(true);
            }
        });
        container.setVisibility(View.GONE);
    }

    /**
     * 设置面板内容
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        needsRebuild = true;
        // Reset so the rebuilt panel is measured again, since its height depends on how many rows
        // the chips wrap into.
        panelHeight = 0;
    }

    public void setPositionProvider(PositionProvider positionProvider) {
        this.positionProvider = positionProvider;
    }

    private void buildPanel() {
        // Any previous panel is removed from the container before the new panel is added.
        if (panelView != null) {
            container.removeView(panelView);
        }
        // Each build makes a fresh view, so items and listener are set again on it.
        panelView = new BarragePanelView(context);
        panelView.setItems(items);
        panelView.setListener(this);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(panelView, lp);
        needsRebuild = false;
    }

    public void setListener(BarragePanelView.OnBarrageItemClickListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return container;
    }

    /**
     * 显示
     */
    public void show(View anchor) {
        // Without a provider no width or left margin can be computed, so show does nothing.
        if (positionProvider == null) {
            return;
        }
        if (panelView == null || needsRebuild) {
            buildPanel();
        }
        MLog.info("BarragePanel", "show");

        container.setVisibility(View.VISIBLE);

        int left = positionProvider.getPanelLeftMargin(anchor);
        int width = positionProvider.getPanelWidth(anchor);

        // These are the FrameLayout.LayoutParams that buildPanel attached, so the cast holds.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) panelView.getLayoutParams();
        lp.width = width;

        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.leftMargin = left;
        panelView.setLayoutParams(lp);

        final int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        // Places the indicator center at the anchor's vertical center. For an anchor at screen y
        // 1000 with height 100 and indicator center 26, top = 1000 - 26 + 50 = 1024. The screen y
        // is used directly as a top margin, so this lines up when the container starts at the top
        // of the screen.
        int top = loc[1] - panelView.getIndicatorCenter() + anchor.getHeight() / 2;
        if (panelHeight <= 0) {
            // Measures with the available width as an upper bound and unlimited height, giving the
            // panel's natural wrapped height before layout.
            int childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int childWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
            panelView.measure(childWidthSpec, childHeightSpec);
            panelHeight = panelView.getMeasuredHeight();
        }
        // 当弹出窗超出屏幕底部时，需要保证弹出框在屏幕内
        if (top + panelHeight + screenMargin > ResolutionUtils.getScreenHeight(context)) {
            // Pulls the panel up so its bottom sits screenMargin above the screen bottom; e.g.
            // screen 1920, panel 400 and margin 30 give a top of 1490.
            top = ResolutionUtils.getScreenHeight(context) - panelHeight - screenMargin;
            // 确保y轴指示点的位置，依然在被点击的控件的中心
            int iy = loc[1] - top;
            iy += (anchor.getHeight() - panelView.getIndicatorHeight()) / 2;
            // Moves the indicator down inside the panel by the anchor's offset from the new top,
            // plus half the height difference. This keeps the indicator level with the anchor's
            // center.
            panelView.setIndicatorTop(iy);
        }
        lp.topMargin = top;

        panelView.setVisibility(View.VISIBLE);
        isShowing = true;
        // Scales from 0 to full size about the indicator. The x pivot is the right edge in
        // left-to-right layouts and the left edge otherwise; the y pivot is the indicator center.
        ScaleAnimation anim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF,
                LanguageUtils.isLtr() ? 1 : 0, Animation.ABSOLUTE, panelView.getIndicatorCenter());
        anim.setDuration(animDuration);
        // Keeps the final scale after the animation ends.
        anim.setFillAfter(true);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        panelView.startAnimation(anim);
    }

    public void hide(boolean anim) {
        // Does nothing when no panel was built yet or it is already hidden.
        if (panelView == null || !isShowing) {
            return;
        }
        MLog.info("BarragePanel", "hide");
        if (anim) {
            ScaleAnimation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF,
                    LanguageUtils.isLtr() ? 1 : 0, Animation.ABSOLUTE, panelView.getIndicatorCenter());
            animation.setDuration(animDuration);
            animation.setFillAfter(true);
            animation.setInterpolator(new AccelerateInterpolator());
            panelView.startAnimation(animation);
            // The view hides only after the shrink animation has run its full duration; isShowing
            // stays true until then.
            panelView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideImmediately();
                }
            }, animDuration);
        } else {
            hideImmediately();
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public void onItemClick(String text, int color) {
        if (listener != null) {
            listener.onItemClick(text, color);
        }
    }

    @Override
    public void onMoreClick() {
        // Hides at once, without the shrink animation, before handing control to the listener.
        hideImmediately();
        if (listener != null) {
            listener.onMoreClick();
        }
    }

    private void hideImmediately() {
        if (panelView == null) {
            return;
        }
        // The panel becomes INVISIBLE and the container GONE, so neither takes space or receives
        // touches.
        panelView.setVisibility(View.INVISIBLE);
        container.setVisibility(View.GONE);
        isShowing = false;
    }

    public interface PositionProvider {

        /**
         * 获取面板可以展示的宽度
         */
        int getPanelWidth(View anchor);

        /**
         * 获取面板左边距
         */
        int getPanelLeftMargin(View anchor);
    }

    /**
     * Leaves a gap of one anchor width on each side: a screen width of 1080 and an anchor width of
     * 120 give a width of 840 and a left margin of 120.
     */
    private class DefaultPositionProvider implements PositionProvider {

        @Override
        public int getPanelWidth(View anchor) {
            return ResolutionUtils.getScreenWidth(context) - anchor.getWidth() * 2;
        }

        @Override
        public int getPanelLeftMargin(View anchor) {
            return anchor.getWidth();
        }

    }
}
