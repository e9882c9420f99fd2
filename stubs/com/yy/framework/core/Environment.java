// Stand-in for the host app's framework (com.yy.framework.core): what controllers run in, the
// Activity's context with its window stack and dialog manager.
package com.yy.framework.core;

import android.content.Context;

import com.yy.framework.core.ui.WindowStack;
import com.yy.framework.core.ui.dialog.frame.DialogLinkManager;

public class Environment {

    private final Context context;
    private final WindowStack windowManager;
    private final DialogLinkManager dialogLinkManager;
    /** The environment made last: the one controllers built without one run in. */
    private static Environment current;

    public Environment(Context context, WindowStack windowManager) {
        this.context = context;
        this.windowManager = windowManager;
        this.dialogLinkManager = new DialogLinkManager(context);
        current = this;
    }

    public static Environment getCurrent() {
        return current;
    }

    public Context getContext() {
        return context;
    }

    public WindowStack getWindowManager() {
        return windowManager;
    }

    public DialogLinkManager getDialogLinkManager() {
        return dialogLinkManager;
    }
}
