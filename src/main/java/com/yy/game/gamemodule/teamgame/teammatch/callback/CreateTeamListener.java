package com.yy.game.gamemodule.teamgame.teammatch.callback;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

/**
 * Callback for creating a team: the team and the server's heartbeat period in seconds.
 */
public interface CreateTeamListener {
    void onCreateSuccess(TeamInfo teamInfo, long heartbeatSeconds);

    /**
     * A failure carries only the code, with no team and no heartbeat.
     */
    void onCreateFailed(long code);
}
