// Stand-in for the host app's toast helper (com.yy.base.utils): one toast at a time, a new one
// replaces the one showing.
package com.yy.base.utils;

import android.content.Context;
import android.widget.Toast;

public final class SingleToastUtil {
    private static Toast current;

    private SingleToastUtil() {
    }

    public static void showToast(Context context, String text) {
        if (context == null) {
            return;
        }
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        current.show();
    }
}
