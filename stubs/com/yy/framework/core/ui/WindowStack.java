// Stand-in for the host app's framework (com.yy.framework.core.ui): the stack of windows shown in
// the Activity, the top one visible; each window's controller hears of its attach, show, hide and
// detach. The back key goes to the top window's controller, then pops the window where it allows it;
// the first window pushed is the home window, which back does not pop.
package com.yy.framework.core.ui;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WindowStack {

    private final FrameLayout root;
    private final List<AbstractWindow> windows = new ArrayList<>();

    public WindowStack(FrameLayout root) {
        this.root = root;
    }

    public AbstractWindow getCurrentWindow() {
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    public void pushWindow(AbstractWindow window, boolean animated) {
        AbstractWindow below = getCurrentWindow();
        windows.add(window);
        root.addView(window);
        window.onAttach();
        window.getCallBacks().onWindowAttach(window);
        if (below != null) {
            below.setVisibility(View.GONE);
            below.onHidden();
            below.getCallBacks().onWindowHidden(below);
        }
        window.onShown();
        window.getCallBacks().onWindowShown(window);
    }

    public void popWindow(boolean animated) {
        AbstractWindow top = getCurrentWindow();
        if (top != null) {
            popWindow(animated, top);
        }
    }

    public void popWindow(boolean animated, AbstractWindow window) {
        boolean wasTop = window == getCurrentWindow();
        if (!windows.remove(window)) {
            return;
        }
        window.onHidden();
        window.getCallBacks().onWindowHidden(window);
        root.removeView(window);
        window.onDetached();
        window.getCallBacks().onWindowDetach(window);
        AbstractWindow top = getCurrentWindow();
        if (wasTop && top != null) {
            top.setVisibility(View.VISIBLE);
            top.onShown();
            top.getCallBacks().onWindowShown(top);
        }
    }

    /** The back key: false at the home window, where the host handles it. */
    public boolean onBackPressed() {
        AbstractWindow top = getCurrentWindow();
        if (windows.size() <= 1) {
            return false;
        }
        if (!top.getCallBacks().onWindowBackKeyEvent(top) && top.mWindowInfo.canPopByBackKey) {
            popWindow(true, top);
        }
        return true;
    }
}
