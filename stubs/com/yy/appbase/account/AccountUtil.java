// Stand-in for the host app's account helper (com.yy.appbase.account): the signed-in user, kept
// in SharedPreferences (no sign-in service here; uid 0 until one is set).
package com.yy.appbase.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.base.env.RuntimeContext;

public final class AccountUtil {
    private AccountUtil() {
    }

    private static SharedPreferences prefs() {
        return RuntimeContext.sApplicationContext.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public static long getUid() {
        return prefs().getLong("uid", 0);
    }

    public static boolean isNewRegister() {
        return prefs().getBoolean("new_register", false);
    }
}
