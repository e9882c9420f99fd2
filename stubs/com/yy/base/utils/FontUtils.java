// Stand-in for the host app's font helpers (com.yy.base.utils): the app's own font files are not
// part of this module, so each font type maps to the nearest system typeface.
package com.yy.base.utils;

import android.graphics.Typeface;
import android.widget.TextView;

public final class FontUtils {
    public enum FontType {
        WenYueXinQingNianTi, CaptainAmerica, HagoNumber, HagoTitle, DINMittelschriftAlternate
    }

    private FontUtils() {
    }

    public static Typeface getTypeFace(FontType type) {
        if (type == FontType.CaptainAmerica) {
            return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        }
        return type == FontType.DINMittelschriftAlternate ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD;
    }

    public static void setFontType(TextView view, Typeface typeface) {
        if (view != null) {
            view.setTypeface(typeface);
        }
    }
}
