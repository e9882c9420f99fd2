// Stand-in for the host app's base library (com.yy.base.utils): null-safe size and emptiness.
package com.yy.base.utils;

import java.util.Collection;

public final class FP {
    private FP() {
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static boolean empty(Collection<?> c) {
        return size(c) == 0;
    }

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
