package com.yy.game.gamemodule.teamgame.teammatch.api;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

/**
 * Told when matching fails or the team's game starts.
 */
public interface TeamGameListener {
    /**
     * Added and removed through TeamRoomService's addGameListener and removeGameListener.
     */
    void onMatchFailed(long errorCode);

    void onGameStart(TeamInfo teamInfo);
}
