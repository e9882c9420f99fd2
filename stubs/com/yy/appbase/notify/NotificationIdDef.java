// Stand-in for the host app's notification ids (com.yy.appbase.notify).
package com.yy.appbase.notify;

public final class NotificationIdDef {
    /** The long connection to the server is (re)established. */
    public static final int WEBSOCKET_CONNECT = 0x3001;
    /** A game package finished downloading; extObj: the GameInfo. */
    public static final int GAME_DOWNLOAD_FINISH = 0x3002;
    /** A game package download failed; extObj: the GameInfo. */
    public static final int GAME_DOWNLOAD_ERROR = 0x3003;

    /** A new channel notice (ChannelNoticeMessage in extObj). */
    public static final int CHANNEL_NOTICE_NEW_MSG = 0x3100;
}
