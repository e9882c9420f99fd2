package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

/**
 * Callback for cancelling a team's matching.
 */
public interface TeamMatchCancelListener {
    void onCancelSuccess(String teamId);

    /**
     * The failure carries the team id back with its code.
     */
    void onCancelFailed(String teamId, long code);
}
