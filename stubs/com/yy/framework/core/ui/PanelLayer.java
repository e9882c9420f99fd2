// Stand-in for the host app's framework (com.yy.framework.core.ui): the layer of a window that
// panels are shown on, above its content.
package com.yy.framework.core.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PanelLayer extends FrameLayout {

    public PanelLayer(Context context) {
        super(context);
    }

    public void showPanel(BasePanel panel, boolean animated) {
        if (panel == null || panel.layer != null) {
            return;
        }
        panel.layer = this;
        if (panel.getListener() != null) {
            panel.getListener().onPanelShow(panel, animated);
        }
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        panel.onShow();
        if (animated && panel.getShowAnim() != null && panel.getContent() != null) {
            panel.getContent().startAnimation(panel.getShowAnim());
        }
        if (panel.getListener() != null) {
            panel.getListener().onPanelShown(panel);
        }
    }

    public void hidePanel(BasePanel panel, boolean animated) {
        if (panel == null || panel.layer != this) {
            return;
        }
        if (panel.getListener() != null) {
            panel.getListener().onPanelHide(panel, animated);
        }
        panel.onHide();
        removeView(panel);
        panel.layer = null;
        panel.dispatchHidden();
        if (panel.getListener() != null) {
            panel.getListener().onPanelHidden(panel);
        }
    }
}
