// Stand-in for the host app's framework (com.yy.framework.core.ui): a panel shown on a window's
// panel layer over a dimmed background, with show and hide animations and a listener; a tap
// outside the content hides it when allowed.
package com.yy.framework.core.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

public class BasePanel extends RelativeLayout {

    public interface IPanelListener {
        void onPanelShow(BasePanel panel, boolean animated);

        void onPanelShown(BasePanel panel);

        void onPanelHide(BasePanel panel, boolean animated);

        void onPanelHidden(BasePanel panel);
    }

    protected Context mContext;
    private View content;
    private Animation showAnim;
    private Animation hideAnim;
    private IPanelListener listener;
    private boolean canHideOutside = true;
    private boolean canKeyback = true;
    private boolean outHideAnim = true;
    PanelLayer layer;

    public BasePanel(Context context) {
        super(context);
        mContext = context;
        setOnClickListener(v -> {
            if (canHideOutside) {
                hide(outHideAnim);
            }
        });
    }

    public void setContent(View view) {
        setContent(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setContent(View view, ViewGroup.LayoutParams params) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view, params);
    }

    public Animation createBottomShowAnimation() {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(200);
        return anim;
    }

    public Animation createBottomHideAnimation() {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        anim.setDuration(200);
        return anim;
    }

    public Animation createRightShowAnimation() {
        return slide(1, 0);
    }

    public Animation createRightHideAnimation() {
        return slide(0, 1);
    }

    public Animation createLeftShowAnimation() {
        return slide(-1, 0);
    }

    public Animation createLeftHideAnimation() {
        return slide(0, -1);
    }

    private static Animation slide(float fromX, float toX) {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(200);
        return anim;
    }

    public Animation getShowAnim() {
        return showAnim;
    }

    public void setShowAnim(Animation showAnim) {
        this.showAnim = showAnim;
    }

    public Animation getHideAnim() {
        return hideAnim;
    }

    public void setHideAnim(Animation hideAnim) {
        this.hideAnim = hideAnim;
    }

    public void setListener(IPanelListener listener) {
        this.listener = listener;
    }

    IPanelListener getListener() {
        return listener;
    }

    View getContent() {
        return content;
    }

    public void setCanHideOutside(boolean canHideOutside) {
        this.canHideOutside = canHideOutside;
    }

    public void setCanKeyback(boolean canKeyback) {
        this.canKeyback = canKeyback;
    }

    public void setOutHideAnim(boolean outHideAnim) {
        this.outHideAnim = outHideAnim;
    }

    public boolean isShowing() {
        return layer != null;
    }

    public void hide(boolean animated) {
        if (layer != null) {
            layer.hidePanel(this, animated);
        }
    }

    protected void onHidden() {
    }

    /** Called when the panel layer shows this panel. */
    protected void onShow() {
    }

    /** Called when the panel layer starts hiding this panel. */
    protected void onHide() {
    }

    void dispatchHidden() {
        onHidden();
    }
}
