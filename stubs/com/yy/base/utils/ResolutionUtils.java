// Stand-in for the host app's resolution helpers (com.yy.base.utils): dp to pixels by the
// application's display density.
package com.yy.base.utils;

import com.yy.base.env.RuntimeContext;

public final class ResolutionUtils {
    private ResolutionUtils() {
    }

    public static int getScreenWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return RuntimeContext.sApplicationContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2Px(float dp) {
        return (int) (dp * RuntimeContext.sApplicationContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2Px(int dp) {
        return dip2Px((float) dp);
    }
}
