// Stand-in for the host app's game base library (com.yy.hiyo.game.base): game notification ids.
package com.yy.hiyo.game.base;

public final class GameNotificationDef {
    private static final int BASE = 0x5100;
    public static final int GAME_MAINTAINING = BASE + 1;
    public static final int GAME_MATCH_NOT_HAVE = BASE + 2;

    private GameNotificationDef() {
    }
}
