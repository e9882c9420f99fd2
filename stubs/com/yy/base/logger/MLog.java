// Stand-in for the host app's logger (com.yy.base.logger): formats with String.format when
// arguments are given and logs through android.util.Log.
package com.yy.base.logger;

import android.util.Log;

public final class MLog {

    private MLog() {
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    private static Throwable throwable(Object... args) {
        return args != null && args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
    }

    public static void verbose(String tag, String format, Object... args) {
        Log.v(tag, format(format, args));
    }

    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public static void info(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public static void warn(String tag, String format, Object... args) {
        Log.w(tag, format(format, args), throwable(args));
    }

    public static void error(String tag, String format, Object... args) {
        Log.e(tag, format(format, args), throwable(args));
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    public static int getVerboseLevel() {
        return Log.VERBOSE;
    }

    /** The lowest level the "MLog" tag logs at. */
    public static int getLogLevel() {
        for (int level = Log.VERBOSE; level < Log.ASSERT; level++) {
            if (Log.isLoggable("MLog", level)) {
                return level;
            }
        }
        return Log.ASSERT;
    }

    public static void infoIfDebug(String tag, String format, Object... args) {
        if (com.yy.base.env.RuntimeContext.sIsDebuggable) {
            Log.i(tag, format(format, args));
        }
    }

    public static boolean isLogLevelAboveDebug() {
        return !Log.isLoggable("MLog", Log.DEBUG);
    }
}
