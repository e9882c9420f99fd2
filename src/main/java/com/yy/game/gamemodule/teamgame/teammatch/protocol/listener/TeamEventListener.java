/*
 * Callback contract for team events: a member's state change in a team and game, team info updates
 * and team creation, and a status code for a game and team.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.hiyo.game.base.TeamUserInfo;

public interface TeamEventListener {

    //队伍状态发生改变
    void onUserEvent(String teamId, String gameId, TeamUserInfo teamUserInfo, int state);

    void onTeamUpdate(TeamInfo teamInfo);

    void onTeamCreated(TeamInfo teamInfo);

    void onEvent(String gameId, String teamId, int status);
}
