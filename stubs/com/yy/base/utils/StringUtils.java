// Stand-in for the host app's base library (com.yy.base.utils): string checks.
package com.yy.base.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
