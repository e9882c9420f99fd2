package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

/**
 * The room service's answer to cancelling a team's matching.
 */
public interface MatchCancelListener {
    void onSuccess(String teamId);

    /**
     * The failure carries the team id back, so the caller can match it to its cancel request.
     */
    void onError(String teamId, long errorCode);
}
