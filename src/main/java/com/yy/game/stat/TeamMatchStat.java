package com.yy.game.stat;

/**
 * Time spent in the current team match, 0 until measured.
 */
public final class TeamMatchStat {
    /**
     * A single static value, so only one match time is kept at a time.
     */
    public static long matchTime;

    private TeamMatchStat() {
    }
}
