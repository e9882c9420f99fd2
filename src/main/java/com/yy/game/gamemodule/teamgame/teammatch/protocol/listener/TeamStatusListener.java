/*
 * Callback contract reporting a team's current status code and whether it is matching.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

public interface TeamStatusListener {
    //现在的队伍状态
    void onStatus(String teamId, String gameId, int code, boolean isMatch);
}
