/*
 * Callback contract delivering a team id, optionally paired with a user id.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

public interface TeamIdEventListener {

    void onTeamId(String teamId);

    void onTeamId(String teamId, long uid);

}
