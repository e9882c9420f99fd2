// Stand-in for the host app's framework (com.yy.framework.core.ui): the window that module windows
// extend.
package com.yy.framework.core.ui;

import android.content.Context;

public class DefaultWindow extends AbstractWindow {

    public DefaultWindow(Context context, UICallBacks callBacks, String name) {
        super(context, callBacks, name);
    }

    public DefaultWindow(Context context, UICallBacks callBacks, WindowLayerType layerType, String name) {
        super(context, callBacks, layerType, name);
    }

    public void setBackgroundToNull() {
        setBackground(null);
    }
}
