package com.yy.game.gamemodule.teamgame.teammatch.api;

/**
 * Told the id of the team room once it is created.
 */
public interface CreateRoomListener {
    /**
     * teamId names the new room in later calls such as leaveTeam and cancelTeamMatch.
     */
    void onRoomCreated(String teamId);
}
