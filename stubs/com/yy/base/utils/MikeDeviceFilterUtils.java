// Stand-in for the host app's device filter (com.yy.base.utils): tells whether a click must wait
// on devices that are slow to open the microphone; this build lists no such device.
package com.yy.base.utils;

public final class MikeDeviceFilterUtils {
    private MikeDeviceFilterUtils() {
    }

    public static boolean needClickDelay() {
        return false;
    }
}
