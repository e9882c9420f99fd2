// Stand-in for the host app's text helpers (com.yy.appbase.util): a name cut to a length.
package com.yy.appbase.util;

public final class ShortNameUtils {
    private ShortNameUtils() {
    }

    /** The name, cut to max characters with "..." when longer. */
    public static String getShortName(String name, int max) {
        if (name == null) {
            return "";
        }
        return name.length() <= max ? name : name.substring(0, max) + "...";
    }
}
