/*
 * Callback contract delivering team state as a TeamInfo with user id, or as top, team id and user
 * id.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

public interface TeamStateListener {

    void onTeamState(TeamInfo teamInfo, long uid);

    void onTeamState(String top, String teamId, long uid);

}
