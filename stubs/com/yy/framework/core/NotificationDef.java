// Stand-in for the host app's framework (com.yy.framework.core): ids of the app-wide notifications.
package com.yy.framework.core;

public class NotificationDef {
    public static final int N_FOREGROUND_CHANGE = 1001;
    public static final int N_NETWORK_STATE_CHANGE = 1002;
}
