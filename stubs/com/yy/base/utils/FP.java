// Stand-in for the host app's base library (com.yy.base.utils): null-safe size and emptiness.
package com.yy.base.utils;

import java.util.Collection;
import java.util.Map;

public final class FP {
    private FP() {
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static int size(Map<?, ?> m) {
        return m == null ? 0 : m.size();
    }

    public static int size(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    public static <T> int size(T[] a) {
        return a == null ? 0 : a.length;
    }

    public static boolean empty(Collection<?> c) {
        return size(c) == 0;
    }

    public static boolean empty(Map<?, ?> m) {
        return size(m) == 0;
    }

    public static boolean empty(CharSequence s) {
        return size(s) == 0;
    }

    public static <T> boolean empty(T[] a) {
        return size(a) == 0;
    }
}
