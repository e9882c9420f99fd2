// Stand-in for the host app's setting keys (com.yy.base.utils): switches read from SettingFlags.
package com.yy.base.utils;

public final class SettingFlagBaseKeys {
    private SettingFlagBaseKeys() {
    }

    public static boolean isNormalMetricSwitchOn() {
        return SettingFlags.getBoolean("key_normal_metric_switch", true);
    }
}
