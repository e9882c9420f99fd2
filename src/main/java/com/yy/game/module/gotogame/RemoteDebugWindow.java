/*
 * Hosts a RemoteDebugView on a white window base layer, gives it the same callbacks and forwards
 * log calls to it; getDebugView exposes the view so callers can drive its button states.
 */
package com.yy.game.module.gotogame;

import android.content.Context;
import android.graphics.Color;

import com.yy.framework.core.ui.DefaultWindow;
import com.yy.framework.core.ui.UICallBacks;

public class RemoteDebugWindow extends DefaultWindow {

    private RemoteDebugView debugView;

    public RemoteDebugWindow(Context context, UICallBacks callBacks) {
        super(context, callBacks, "远程调试");
        getBaseLayer().setBackgroundColor(Color.WHITE);
        debugView = new RemoteDebugView(context, callBacks);
        getBaseLayer().addView(debugView);
        setWindowType(104);
    }

    public RemoteDebugView getDebugView() {
        return debugView;
    }

    public void showLog(String log){
        debugView.showLog(log);
    }

    public void logAndToast(String log) {
        debugView.logAndToast(log);
    }
}
