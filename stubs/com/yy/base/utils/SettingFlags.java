// Stand-in for the host app's base library (com.yy.base.utils): app settings in SharedPreferences.
package com.yy.base.utils;

import android.content.SharedPreferences;

import com.yy.base.env.RuntimeContext;

public class SettingFlags {
    private static SharedPreferences sp() {
        return RuntimeContext.sApplicationContext.getSharedPreferences("setting_flags", 0);
    }

    public static long getLongValue(String key) {
        return sp().getLong(key, 0L);
    }

    public static void setLongValue(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static int getIntValue(String key) {
        return sp().getInt(key, 0);
    }

    public static void setIntValue(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
