/*
 * Callback contract delivering a team id with a user id, or a user id alone.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

public interface TeamIdListener {

    void onTeamId(String teamId, long uid);

    void onUid(long uid);

}
