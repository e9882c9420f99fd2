// Stand-in for the host app's base library (com.yy.base.utils): the app language, and whether a
// uid is one of the AI players the match server hands out.
package com.yy.base.utils;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SystemUtils {
    private static final Set<Long> AI_UIDS = ConcurrentHashMap.newKeySet();

    private SystemUtils() {
    }

    public static String getLang() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isAI(long uid) {
        return AI_UIDS.contains(uid);
    }

    /** Match-server stand-in: a uid it matched as an AI player. */
    public static void addAI(long uid) {
        AI_UIDS.add(uid);
    }
}
