// Stand-in for the host app's functional helpers (com.yy.base.utils).
package com.yy.base.utils;

import java.util.Collection;

public final class FP {
    private FP() {
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static int orInt(Integer value) {
        return value == null ? 0 : value;
    }

    public static boolean empty(java.util.Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static <T> boolean empty(T[] array) {
        return array == null || array.length == 0;
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }
}
