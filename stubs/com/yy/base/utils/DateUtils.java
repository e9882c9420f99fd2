// Stand-in for the host app's base library (com.yy.base.utils): date formatting.
package com.yy.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    public static String dateToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /** Whole years from a "yyyy-MM-dd" birthday to today; 0 when the birthday is unset or unreadable. */
    public static int getAge(String birthday) {
        try {
            java.time.LocalDate born = java.time.LocalDate.parse(birthday);
            return java.time.Period.between(born, java.time.LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
