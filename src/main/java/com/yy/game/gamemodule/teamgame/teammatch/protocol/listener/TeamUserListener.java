/*
 * Callback contract for a user joining, carrying game id, team id and the user's info.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

import com.yy.hiyo.game.base.TeamUserInfo;

public interface TeamUserListener {

    //用户加入
    void onUserJoin(String gameId, String teamId, TeamUserInfo teamUserInfo);

}
