// Stand-in for the host app's base library (com.yy.base.utils): time helpers.
package com.yy.base.utils;

import java.util.Calendar;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static boolean isSameDay(long a, long b) {
        Calendar x = Calendar.getInstance();
        x.setTimeInMillis(a);
        Calendar y = Calendar.getInstance();
        y.setTimeInMillis(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }
}
