/*
 * Callback contract delivering a TeamInfo, or a user id on its own.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

public interface TeamInfoUidListener {

    void onTeamInfo(TeamInfo teamInfo);

    void onUid(long uid);

}
