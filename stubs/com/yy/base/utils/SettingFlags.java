// Stand-in for the host app's base library (com.yy.base.utils): app-wide flags kept in
// SharedPreferences.
package com.yy.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.base.env.RuntimeContext;

public final class SettingFlags {
    private SettingFlags() {
    }

    private static SharedPreferences prefs() {
        return RuntimeContext.sApplicationContext.getSharedPreferences("setting_flags", Context.MODE_PRIVATE);
    }

    public static String getStringValue(String key) {
        return prefs().getString(key, "");
    }

    public static void setValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
