// Stand-in for the host app's framework (com.yy.framework.core): ids of the app-wide notifications.
package com.yy.framework.core;

public class NotificationDef {
    /** The phone's network changed (type or connectivity). */
    public static final int N_NETWORK_STATE_CHANGE = 1001;
}
