package com.yy.game.stat;

/**
 * When (elapsed realtime) the last team match request was answered.
 */
public final class MatchClock {
    /**
     * A plain static read and written directly by callers; it holds 0 until first set.
     */
    public static long lastMatchTime;

    private MatchClock() {
    }
}
