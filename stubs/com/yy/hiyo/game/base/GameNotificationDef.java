// Stand-in for the host app's game notification ids (com.yy.hiyo.game.base).
package com.yy.hiyo.game.base;

public class GameNotificationDef {
    public static final int GAME_WIN_COUNT = 201;

    public static final int GAME_REJECT_INVITE = 2001;
    public static final int GAME_MAINTAINING = 2002;
    public static final int GAME_FULL = 2004;
    public static final int GAME_MATCH_NOT_HAVE = 2003;
}
