/*
 * Callback contract delivering team info for a user id, a user id alone, or a failure code.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

public interface TeamInfoListener {

    void onTeamInfo(TeamInfo teamInfo, long uid);

    void onUid(long uid);

    void onTeamInfoFailed(long code);

}
