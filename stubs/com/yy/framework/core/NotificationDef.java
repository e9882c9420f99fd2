// Stand-in for the host app's framework (com.yy.framework.core): global notification ids.
package com.yy.framework.core;

public class NotificationDef {
    public static final int N_STARTUP_FINISHED_AFTER_1_SECONDS = 10;
    public static final int N_STARTUP_FINISHED_AFTER_10_SECONDS = 11;
    public static final int CLEAR_CACHE_DATA = 12;

    public static final int N_FOREGROUND_CHANGE = 1001;
    public static final int N_NETWORK_STATE_CHANGE = 1002;
}
