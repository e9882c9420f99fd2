package com.yy.game.gamemodule;

/**
 * The short names the callers use for GameLogger's info and error.
 */
public class throwgame extends GameLogger {
    public static void ifgame(String tag, String msg, Object... args) {
        info(tag, msg, args);
    }

    /**
     * This logs at error level, with the format args passed through as given.
     */
    public static void dogame(String tag, String msg, Object... args) {
        error(tag, msg, args);
    }
}
