// Stand-in for the host app's base library (com.yy.base.utils): sizes of the screen in pixels.
package com.yy.base.utils;

import android.content.Context;

import com.yy.base.env.RuntimeContext;

public final class ResolutionUtils {
    private ResolutionUtils() {
    }

    public static int getScreenWidth() {
        return RuntimeContext.sApplicationContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2Px(float dp) {
        return Math.round(dp * RuntimeContext.sApplicationContext.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
