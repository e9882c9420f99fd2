/*
 * Callback contract delivering a boolean flag for a team id, or a user id alone.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

public interface TeamFlagListener {

    //队伍标识
    void onFlag(String teamId, boolean flag);

    void onUid(long uid);

}
