package com.yy.game.dogame;

/** When the current match started (elapsedRealtime); 0 when no start is recorded. */
public class MatchStartClock {
    /**
     * Volatile, so a write on one thread is seen by readers on others, and the long is read and
     * written atomically.
     */
    public static volatile long startTime;
}
