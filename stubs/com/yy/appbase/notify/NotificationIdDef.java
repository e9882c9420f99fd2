// Stand-in for the host app's notification ids (com.yy.appbase.notify).
package com.yy.appbase.notify;

public final class NotificationIdDef {
    /** The long connection to the server is (re)established. */
    public static final int WEBSOCKET_CONNECT = 0x3001;
}
