// Stand-in for the host app's base library (com.yy.base.utils): the app's resources.
package com.yy.base.utils;

import android.graphics.drawable.Drawable;

import com.yy.base.env.RuntimeContext;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getColor(int id) {
        return RuntimeContext.sApplicationContext.getColor(id);
    }

    public static String getString(int id) {
        return RuntimeContext.sApplicationContext.getString(id);
    }

    public static Drawable getDrawable(int id) {
        return RuntimeContext.sApplicationContext.getDrawable(id);
    }
}
