// Stand-in for the host app's toast helper (com.yy.appbase.ui.toast): shows the text as an Android
// toast.
package com.yy.appbase.ui.toast;

import android.widget.Toast;

import com.yy.base.env.RuntimeContext;

public final class TopToastUtils {
    private TopToastUtils() {
    }

    public static void showErrorToast(String text, int type) {
        Toast.makeText(RuntimeContext.sApplicationContext, text, Toast.LENGTH_SHORT).show();
    }
}
