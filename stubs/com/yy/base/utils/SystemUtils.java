// Stand-in for the host app's base library (com.yy.base.utils): the system clipboard and
// the device language.
package com.yy.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class SystemUtils {
    private static Context context;

    private SystemUtils() {
    }

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setClipboardTextToSystem(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Whether this build is a package for game makers (CP); the app build is not. */
    public static boolean isCpPackage() {
        return false;
    }

    /** Whether the developers' environment settings are shown (debug builds). */
    public static boolean isShowEnvSetting() {
        return com.yy.base.env.RuntimeContext.sIsDebuggable;
    }

    public static String getLang() {
        return java.util.Locale.getDefault().getLanguage();
    }

    public static String getTheSystemCountry() {
        return java.util.Locale.getDefault().getCountry();
    }

    private static final java.util.Set<Long> AI_UIDS = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** Whether a uid is one of the AI players the match server hands out. */
    public static boolean isAI(long uid) {
        return AI_UIDS.contains(uid);
    }

    /** Match-server stand-in: a uid it matched as an AI player. */
    public static void addAI(long uid) {
        AI_UIDS.add(uid);
    }

    public static String getLangAndCountry() {
        java.util.Locale locale = java.util.Locale.getDefault();
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public static boolean isAndroidApiAbove21() {
        return android.os.Build.VERSION.SDK_INT >= 21;
    }
}
