// Stand-in for the host app's base library (com.yy.base.utils): the device language.
package com.yy.base.utils;

import java.util.Locale;

public final class SystemUtils {
    private SystemUtils() {
    }

    public static String getLangAndCountry() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
