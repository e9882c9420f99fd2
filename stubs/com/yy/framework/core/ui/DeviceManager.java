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

    /** In full screen, moves the view down by the status bar's height so it clears the cut-out. */
    public static void fullScreenOffsetView(Activity activity, android.view.View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int offset = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        if (view.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin += offset;
            view.requestLayout();
        }
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public static void showInputMethod(Activity activity, android.view.View view) {
        view.requestFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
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
