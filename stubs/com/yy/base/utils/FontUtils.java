// Stand-in for the host app's font helper (com.yy.base.utils): the app's display fonts, read from
// the assets ("fonts/<name>.ttf") when packaged there, else the bold system font.
package com.yy.base.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.yy.base.env.RuntimeContext;

public final class FontUtils {
    public enum FontType {
        WenYueXinQingNianTi, DINMittelschriftAlternate, CaptainAmerica, HagoNumber, HagoTitle
    }

    private FontUtils() {
    }

    public static Typeface getTypeFace(FontType type) {
        return getTypeFace(RuntimeContext.sApplicationContext, type);
    }

    public static Typeface getTypeFace(Context context, FontType type) {
        try {
            return Typeface.createFromAsset(context.getAssets(), "fonts/" + type.name() + ".ttf");
        } catch (RuntimeException e) {
            return Typeface.DEFAULT_BOLD;
        }
    }

    public static void setFontType(TextView view, Typeface typeface) {
        view.setTypeface(typeface);
    }
}
