/*
 * Callback contract delivering a user id, or a team's member list together with top, state and
 * url.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.List;

public interface TeamMemberListener {

    void onUid(long uid);

    //队伍成员列表
    void onMembers(String top, String teamId, int state, String url, List<TeamUserInfo> userInfos);

}
