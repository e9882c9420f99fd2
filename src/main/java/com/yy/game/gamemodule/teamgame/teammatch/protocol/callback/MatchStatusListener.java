package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

/**
 * Server push: a team's matching status changed.
 */
public interface MatchStatusListener {
    /**
     * The status is passed through as the server's int.
     */
    void onMatchStatusChanged(String teamId, String gameId, int status);
}
