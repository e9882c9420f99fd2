// Stand-in for the host app's top toast (com.yy.appbase.ui.toast): shows the text as an Android toast.
package com.yy.appbase.ui.toast;

import android.widget.Toast;

import com.yy.base.env.RuntimeContext;

public class TopToastUtils {
    public static void showErrorToast(String text, int duration) {
        Toast.makeText(RuntimeContext.sApplicationContext, text, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
