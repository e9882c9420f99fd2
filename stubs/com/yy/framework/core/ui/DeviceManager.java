// Stand-in for the host app's framework (com.yy.framework.core.ui): facts about the screen of the
// app's Activity.
package com.yy.framework.core.ui;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class DeviceManager {
    private final Context context;

    public DeviceManager(Context context) {
        this.context = context;
    }

    /** Whether the system status bar shows, i.e. the Activity's window is not full screen. */
    public boolean isSysStatusBarShowing() {
        if (!(context instanceof Activity)) {
            return true;
        }
        int flags = ((Activity) context).getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }
}
