package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

/**
 * The room service's answer to a rematch: the new team's game, template, room and id.
 */
public interface PlayAgainListener {
    /**
     * Success returns only the new team's keys, not a full TeamInfo as PlayAgainResult does.
     */
    void onSuccess(String gameId, int teamTemplate, String roomId, String teamId);

    /**
     * Note the order: team id first, then game id.
     */
    void onError(String teamId, String gameId, long errorCode);
}
