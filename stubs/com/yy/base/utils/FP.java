// Stand-in for the host app's base library (com.yy.base.utils): null-safe collection helpers.
package com.yy.base.utils;

import java.util.Collection;

public final class FP {
    private FP() {
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }
}
