// Stand-in for the host app's base library (com.yy.base.utils): the layout direction of the
// current language, and whether it is Russian.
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

    public static boolean isLtr() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR;
    }

    public static boolean isRussian() {
        return "ru".equals(Locale.getDefault().getLanguage());
    }
}
