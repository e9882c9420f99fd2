package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

/**
 * A cancel answer as the room controller takes it.
 */
public interface MatchCancelResult extends IMatchCancelCallback {
    void onSuccess(String teamId);

    void onError(String teamId, long errorCode);

    /**
     * These two defaults route the protocol methods to onSuccess and onError, so implementers
     * override only those two.
     */
    @Override
    default void onCancelSuccess(String teamId) {
        onSuccess(teamId);
    }

    @Override
    default void onCancelFailed(String teamId, long code) {
        onError(teamId, code);
    }
}
