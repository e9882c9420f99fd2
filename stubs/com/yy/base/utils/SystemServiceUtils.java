// Stand-in for the host app's base library (com.yy.base.utils): Android system services.
package com.yy.base.utils;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

public final class SystemServiceUtils {
    private SystemServiceUtils() {
    }

    public static AudioManager getAudioManager(Context context) {
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static android.os.Vibrator getVibrator(Context context) {
        return context == null ? null : (android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
