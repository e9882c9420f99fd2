// Stand-in for the host app's font helpers (com.yy.base.utils): the app's display fonts are not
// bundled here, so each font type maps to a platform typeface of the same weight.
package com.yy.base.utils;

import android.graphics.Typeface;

public final class FontUtils {
    private FontUtils() {
    }

    public enum FontType {
        WenYueXinQingNianTi(Typeface.BOLD),
        HagoNumber(Typeface.BOLD),
        HagoTitle(Typeface.BOLD),
        DINMittelschriftAlternate(Typeface.NORMAL),
        CaptainAmerica(Typeface.BOLD);

        final int style;

        FontType(int style) {
            this.style = style;
        }
    }

    public static Typeface getTypeFace(FontType type) {
        return Typeface.defaultFromStyle(type.style);
    }
}
