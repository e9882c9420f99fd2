package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.List;

/**
 * The members of the current team, with its room, id, template and game.
 */
public interface TeamMembersResult {
    /**
     * Same methods as TeamMembersListener, but not interchangeable with it.
     */
    void onSuccess(String roomId, String teamId, int teamTemplate, String gameId, List<TeamUserInfo> users);

    void onError(long resultCode);
}
