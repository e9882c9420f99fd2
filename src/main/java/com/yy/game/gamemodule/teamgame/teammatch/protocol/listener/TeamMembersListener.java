/*
 * Callback contract delivering a user id, or a member list together with game id, team id, lobby
 * id and captain icon.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.List;

public interface TeamMembersListener {

    void onUid(long uid);

    //队伍成员列表
    void onMembers(String gameId, String teamId, int lobbyId, String captainIcon, List<TeamUserInfo> userInfos);

}
