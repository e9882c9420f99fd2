/*
 * Callback contract delivering room info, either as a TeamInfo or as top, team id, join time, user
 * id and lobby id.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

public interface TeamRoomInfoListener {

    void onTeamRoom(TeamInfo teamInfo);

    void onTeamRoom(String top, String teamId, long joinTime, long uid, int lobbyId);

}
