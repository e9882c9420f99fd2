package com.yy.game.gameproxy;

/**
 * Default game type is 0.
 */
public class GameProxyDef {
    public static final class GameMessageType {
        public @interface GameMessageTypeCode {
        }
    }

    public static int defaultGameType = 0;

    /** Tag of the "gameSendData" message that carries the game's proxy data to the app. */
    public static final int TAG_GAME_SEND_DATA = 1;
}
