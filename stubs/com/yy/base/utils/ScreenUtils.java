// Stand-in for the host app's screen helpers (com.yy.base.utils): the display size in pixels.
package com.yy.base.utils;

import android.util.DisplayMetrics;

import com.yy.base.env.RuntimeContext;

public final class ScreenUtils {
    private static final ScreenUtils INSTANCE = new ScreenUtils();

    public static ScreenUtils getInstance() {
        return INSTANCE;
    }

    private DisplayMetrics metrics() {
        return RuntimeContext.sApplicationContext.getResources().getDisplayMetrics();
    }

    /** The app's current orientation (Configuration.ORIENTATION_*). */
    public static int getScreenOrientation() {
        return RuntimeContext.sApplicationContext.getResources().getConfiguration().orientation;
    }

    public int getWidthPixels() {
        return metrics().widthPixels;
    }

    public int getHeightPixels() {
        return metrics().heightPixels;
    }
}
