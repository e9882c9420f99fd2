// Stand-in for the host app's base library (com.yy.base.utils): date formatting.
package com.yy.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    /** Whole years from a birthday written yyyy-MM-dd until today; 0 when it can't be read. */
    public static int getAge(String birthday) {
        try {
            java.time.LocalDate born = java.time.LocalDate.parse(birthday);
            return java.time.Period.between(born, java.time.LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String dateToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /**
     * The sign of the zodiac for a birthday "yyyy-MM-dd": 0 Capricorn (from Dec 22) ... 11
     * Sagittarius, in calendar order; -1 for a date that cannot be read.
     */
    public static int getZodiac(String birthday) {
        try {
            String[] parts = birthday.split("-");
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            int[] firstDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
            if (month < 1 || month > 12) {
                return -1;
            }
            int sign = day < firstDays[month - 1] ? month - 1 : month;
            return sign % 12;
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
