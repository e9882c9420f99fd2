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
}
