// Stand-in for the host app's language helpers (com.yy.base.utils): whether the current locale
// reads right to left.
package com.yy.base.utils;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class LanguageUtils {
    private LanguageUtils() {
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
