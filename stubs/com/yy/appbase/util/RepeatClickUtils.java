// Stand-in for the host app's repeat-click guard (com.yy.appbase.util): a click under a key is let
// through only when the last one let through under that key is older than the interval.
package com.yy.appbase.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class RepeatClickUtils {
    private static final Map<String, Long> LAST = new HashMap<>();

    private RepeatClickUtils() {
    }

    public static boolean canRepeatClick(String key) {
        return canRepeatClick(key, 1000);
    }

    public static synchronized boolean canRepeatClick(String key, long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST.get(key);
        if (last != null && now - last < intervalMs) {
            return false;
        }
        LAST.put(key, now);
        return true;
    }
}
