// Stand-in for the host app's base library (com.yy.base.utils): system services.
package com.yy.base.utils;

import android.content.Context;
import android.media.AudioManager;

public class SystemServiceUtils {
    public static AudioManager getAudioManager(Context context) {
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
