package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.hiyo.game.base.TeamUserInfo;

/**
 * Server push: a member joined the team.
 */
public interface MemberJoinListener {
    /**
     * This push carries no seat, unlike the member-joined push in TeamNotifyListener.
     */
    void onMemberJoined(String teamId, String gameId, TeamUserInfo user);
}
