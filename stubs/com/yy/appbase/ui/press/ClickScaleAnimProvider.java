// Stand-in for the host app's press effect (com.yy.appbase.ui.press): a view shrinks a little while
// it is pressed and springs back when released.
package com.yy.appbase.ui.press;

import android.view.MotionEvent;
import android.view.View;

public class ClickScaleAnimProvider {
    private static final float PRESSED_SCALE = 0.9f;

    public static void apply(View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(100).start();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
            }
            return false;
        });
    }

    public static void clear(View view) {
        view.setOnTouchListener(null);
        view.animate().cancel();
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
