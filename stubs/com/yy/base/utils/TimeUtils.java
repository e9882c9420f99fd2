// Stand-in for the host app's base library (com.yy.base.utils): date helpers.
package com.yy.base.utils;

import java.util.Calendar;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static boolean isSameDay(long t1, long t2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(t1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(t2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
