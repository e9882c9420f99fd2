package com.yy.game.gamemodule.teamgame.teammatch.listener;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

/**
 * Callback for creating a team by a chat invite.
 */
public interface ImInviteCreateTeamListener {
    /**
     * This callback has no heartbeat; ICreateTeamCallback passes 0 for it.
     */
    void onSuccess(TeamInfo teamInfo);

    void onFailed(long code);
}
