// Stand-in for the host app's runtime context (com.yy.base.env): the application context and the
// debug flag, set by the start.
package com.yy.base.env;

import android.content.Context;

public final class RuntimeContext {
    public static Context sApplicationContext;
    public static boolean sIsDebuggable;
    public static boolean sIsHagoApp;
    /** Whether this is a gray (pre-release) build. */
    public static boolean sIsInGray;

    public static boolean isInGray() {
        return sIsInGray;
    }

    /** Set once the app has finished starting. */
    public static boolean sIsAppStartFinished;
    /** The game a deep link asked to pre-load, and that deep link; null when none. */
    public static String sPreLoadGameId;
    public static String sFirstGameDeepLink;
    /** The voice room the user is in; null when in none. */
    public static String sVoiceRoomId;

    /** The game being played; null when none. */
    public static volatile String sPlayingGameId;

    public static String getVoiceRoomId() {
        return sVoiceRoomId;
    }

    public static void onGameStarted(String gid) {
        sPlayingGameId = gid;
    }

    public static void onGameStoped() {
        sPlayingGameId = null;
    }

    /** The device class: 1 for a low-RAM device, 3 otherwise. */
    public static int getPhoneType() {
        android.app.ActivityManager am = (android.app.ActivityManager)
                sApplicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        return am.isLowRamDevice() ? 1 : 3;
    }

    private RuntimeContext() {
    }
}
