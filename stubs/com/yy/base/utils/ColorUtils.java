// Stand-in for the host app's base library (com.yy.base.utils): colours from strings.
package com.yy.base.utils;

import android.graphics.Color;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    public static int parseColor(String color, int def) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return def;
        }
    }

    public static int getCardBgColor(String color) {
        return Color.parseColor(color);
    }
}
