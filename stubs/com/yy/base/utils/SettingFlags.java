// Stand-in for the host app's base library (com.yy.base.utils): the app's key-value settings, in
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

    public static int getIntValue(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void setIntValue(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLongValue(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void setLongValue(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolValue(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static String getStringValue(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void setStringValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
