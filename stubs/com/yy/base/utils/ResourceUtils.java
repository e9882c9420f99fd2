// Stand-in for the host app's base library (com.yy.base.utils): reads the application's resources.
package com.yy.base.utils;

import com.yy.base.env.RuntimeContext;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int id) {
        return RuntimeContext.sApplicationContext.getString(id);
    }

    public static String getString(int id, Object... args) {
        return RuntimeContext.sApplicationContext.getString(id, args);
    }

    public static int getColor(int id) {
        return RuntimeContext.sApplicationContext.getResources().getColor(id, null);
    }
}
