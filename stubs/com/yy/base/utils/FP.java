// Stand-in for the host app's base library (com.yy.base.utils): collection helpers.
package com.yy.base.utils;

import java.util.Collection;

public final class FP {
    private FP() {
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
