// Stand-in for the host app's base library (com.yy.base.utils): the soft keyboard.
package com.yy.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ImeUtil {
    private ImeUtil() {
    }

    public static void hideIME(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard of the activity's focused view. */
    public static void hideIME(Activity activity) {
        View focused = activity.getCurrentFocus();
        hideIME(activity, focused != null ? focused : activity.getWindow().getDecorView());
    }
}
