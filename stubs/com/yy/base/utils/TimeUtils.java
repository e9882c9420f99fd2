// Stand-in for the host app's base library (com.yy.base.utils): time helpers.
package com.yy.base.utils;

import java.util.Calendar;

public class TimeUtils {
    /** The local date and time, "yyyy-MM-dd HH:mm:ss". */
    public static String getTimeStringFromMillis(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date(millis));
    }

    public static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
