package com.yy.game.gamemodule.teamgame.teammatch.dogame;

import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.List;

/**
 * What the team match tells its starter: the match result, the team being ready, or an error.
 */
public interface TeamMatchResultCallback {
    /**
     * Carries what entering the game needs: team, game and room ids, the URL and the members.
     */
    void onTeamGameStart(String teamId, String gameId, String roomId, String url, List<TeamUserInfo> members);

    void onTeamReady(String teamId);

    /**
     * code gives the reason the match closed.
     */
    void onMatchClosed(int code);
}
