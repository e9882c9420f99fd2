package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

/**
 * A start-matching answer as the room controller takes it.
 */
public interface MatchStartResult extends IMatchCallback {
    void onStarted(String teamId, boolean started);

    void onFailed(long errorCode);

    /**
     * The start flag is passed through unchanged, so one success path covers both starting and
     * stopping.
     */
    @Override
    default void onMatchSuccess(String teamId, boolean isStart) {
        onStarted(teamId, isStart);
    }

    /**
     * The failure carries no team id; the caller must remember which team it asked about.
     */
    @Override
    default void onMatchFailed(long code) {
        onFailed(code);
    }
}
