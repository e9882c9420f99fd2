// Stand-in for the host app's setting flags (com.yy.base.utils): a key-value store in the
// application's SharedPreferences "setting_flags".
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

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void setStringValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getStringValue(String key, String def) {
        return prefs().getString(key, def);
    }

    public static boolean containKey(String key) {
        return prefs().contains(key);
    }

    public static void removeKey(String key) {
        prefs().edit().remove(key).apply();
    }

    public static String getStringValue(String key) {
        return getStringValue(key, "");
    }

    public static long getLongValue(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void setLongValue(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolValue(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }


    public static long getLongValue(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static int getIntValue(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static int getIntValue(String key) {
        return prefs().getInt(key, 0);
    }

    public static void setIntValue(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
