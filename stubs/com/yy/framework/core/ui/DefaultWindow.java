// Stand-in for the host app's framework (com.yy.framework.core.ui): the window that module windows
// extend, with a panel layer above its content.
package com.yy.framework.core.ui;

import android.content.Context;

public class DefaultWindow extends AbstractWindow {

    private PanelLayer panelLayer;

    public DefaultWindow(Context context, UICallBacks callBacks, String name) {
        super(context, callBacks, name);
    }

    public DefaultWindow(Context context, UICallBacks callBacks, WindowLayerType layerType, String name) {
        super(context, callBacks, layerType, name);
    }

    public void setBackgroundToNull() {
        setBackground(null);
    }

    private android.widget.FrameLayout barLayer;

    /** The layer of the window's bars, above its content. */
    public android.view.ViewGroup getBarLayer() {
        if (barLayer == null) {
            barLayer = new android.widget.FrameLayout(getContext());
            addView(barLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return barLayer;
    }

    public PanelLayer getPanelLayer() {
        if (panelLayer == null) {
            panelLayer = new PanelLayer(getContext());
            addView(panelLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return panelLayer;
    }
}
