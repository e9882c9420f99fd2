// Stand-in for the host app's account helper (com.yy.appbase.account): sign-in is not rebuilt; the
// uid is what the sign-in service stored in the "account" preferences, 0 when nobody signed in.
package com.yy.appbase.account;

import android.content.Context;

import com.yy.base.env.RuntimeContext;

public final class AccountUtil {
    private AccountUtil() {
    }

    public static long getUid() {
        return RuntimeContext.sApplicationContext.getSharedPreferences("account", Context.MODE_PRIVATE).getLong("uid", 0L);
    }

    /** Sign-in stand-in: the user now signed in. */
    public static void setUid(long uid) {
        RuntimeContext.sApplicationContext.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putLong("uid", uid).apply();
    }

    /** The register time the start (or a test) sets; sign-in is not rebuilt. */
    public static volatile long registerTime;

    /** The country the user registered in (the device's until sign-in tells it). */
    public static volatile String registerCountry = java.util.Locale.getDefault().getCountry();

    public static String registerCountry() {
        return registerCountry;
    }

    /** Whether the sign-in service stored the user as newly registered. */
    public static boolean isNewRegister() {
        return RuntimeContext.sApplicationContext.getSharedPreferences("account", Context.MODE_PRIVATE).getBoolean("new_register", false);
    }

    public static boolean isTodayRegister() {
        return registerTime > 0 && com.yy.base.utils.TimeUtils.isSameDay(registerTime, System.currentTimeMillis());
    }
}
