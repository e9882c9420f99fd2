// Stand-in for the host app's framework (com.yy.framework.core): message ids; generateID hands out
// a new id on each call.
package com.yy.framework.core;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseMsgDef {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(100000);

    /** Jumps to the main page; obj: the gid of the game to open there. */
    public static final int MSG_GAME_JUMP_MAIN_PAGE = 0x0B0001;

    public static final int SHOW_WINNING_STREAK_DIALOG = generateID();
    public static final int MSG_SHARE_STREAK_WIN = generateID();
    /** obj: the GameModeSelectArg. */
    public static final int MSG_SHOW_GAME_MODE_SELECT = generateID();
    /** Ends the app; obj: true to restart it. */
    public static final int APP_EXIT = generateID();
    public static final int MSG_SHARE_GAME_MASTER = generateID();

    public static int generateID() {
        return NEXT_ID.incrementAndGet();
    }

    public static final int MSG_GET_USER_EXTRA_INFO = generateID();
    public static final int MSG_OPEN_SINGLE_GAME_LIST_WINDOW = generateID();
    public static final int MSG_GET_GAME_INVITE_LINK = generateID();
    /** Puts a shortcut on the desktop; data: iconBmp, url, title, shortcut_id. Answers true once sent. */
    public static final int MSG_SEND_SHORTCUT_TO_DESKTOP = generateID();
    /** Sends a user's feedback; data: feedback_content, feedback_image_path, feedback_contact, feedback_silent, feedback_from_type, feedback_type; obj: the FeedbackCallBack. */
    public static final int REPORT_FEEDBACK = generateID();
    public static final int MSG_HIDE_NOTIFY_TOAST = generateID();
}
