// Stand-in for the host app's string helpers (com.yy.base.utils).
package com.yy.base.utils;

import android.text.InputFilter;
import android.text.TextUtils;

import java.util.Locale;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean equal(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean startsWithIgnoreCase(String s, String prefix) {
        return s != null && prefix != null && s.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWithIgnoreCase(String s, String suffix) {
        return s != null && suffix != null && s.regionMatches(true, s.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    public static int parseInt(String s) {
        return safeParseInt(s);
    }

    /** The number in s, 0 when s holds none. */
    public static long parseLong(String s) {
        try {
            return Long.parseLong(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** An input filter that drops line breaks. */
    public static InputFilter enterFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            return text.indexOf('\n') < 0 && text.indexOf('\r') < 0 ? null : text.replace("\n", "").replace("\r", "");
        };
    }

    public static int safeParseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Formats in the US locale; "" if the format does not fit its arguments. */
    public static String formatWitUSLocal(String format, Object... args) {
        try {
            return String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
