// Stand-in for the host app's toast helper (com.yy.appbase.ui.toast): shows a platform Toast.
package com.yy.appbase.ui.toast;

import android.widget.Toast;

import com.yy.base.env.RuntimeContext;

public final class TopToastUtils {
    private TopToastUtils() {
    }

    public static void showToast(String text, int duration) {
        showErrorToast(text, duration);
    }

    public static void showSucceedToast(String text, int duration) {
        showErrorToast(text, duration);
    }

    public static void showErrorToast(String text, int duration) {
        Toast.makeText(RuntimeContext.sApplicationContext, text, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
