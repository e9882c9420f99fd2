// Stand-in for the host app's base library (com.yy.base.utils): screen sizes.
package com.yy.base.utils;

import com.yy.base.env.RuntimeContext;

public final class ResolutionUtils {
    private ResolutionUtils() {
    }

    public static int dip2Px(float dp) {
        return Math.round(dp * RuntimeContext.sApplicationContext.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return RuntimeContext.sApplicationContext.getResources().getDisplayMetrics().widthPixels;
    }
}
