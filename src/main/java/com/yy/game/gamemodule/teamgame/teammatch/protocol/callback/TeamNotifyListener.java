/*
 * Called by TeamNotifyHandler after it has updated the team data, one method per push kind it
 * handles.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.hiyo.game.base.TeamUserInfo;

/**
 * Server pushes about the current team.
 */
public interface TeamNotifyListener {
    void onTeamGameStart(TeamInfo teamInfo);

    void onTeamChanged(TeamInfo teamInfo);

    /**
     * seat is the joining user's seat number, which is also set on user.
     */
    void onMemberJoined(String teamId, String gameId, TeamUserInfo user, int seat);

    void onMatchStatusChanged(String teamId, String gameId, int status);
}
