/*
 * Static forwarders that put the room controller's team requests onto TeamGameProtocolHelper.
 * createTeam and queryTeamMembers wrap the helper's callbacks in anonymous adapters that reshape
 * the answer for the controller's result types. joinTeam and refreshTeamInfo send the same
 * team-info request and differ only in the callback type they accept. The other methods pass their
 * arguments straight through, and no state is kept between calls.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import com.yy.game.gamemodule.teamgame.teammatch.api.CreateTeamResult;
import com.yy.game.gamemodule.teamgame.teammatch.callback.ICreateTeamCallback;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.HeartbeatCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.ITeamInfoCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.LeaveTeamListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.MatchCancelResult;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.MatchStartResult;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.PlayAgainResult;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamCoinListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamInfoCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamMembersResult;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * The team room controller's requests, sent through TeamGameProtocolHelper.
 */
public final class TeamMatchRequests {
    /**
     * Private, so the class is only a holder of static methods.
     */
    private TeamMatchRequests() {
    }

    public static void sendHeartbeat(String teamId, HeartbeatCallback callback) {
        TeamGameProtocolHelper.teamHeartbeat(teamId, callback);
    }

    /**
     * fromType is passed through unchanged, unlike createTeam, which always sends false.
     */
    public static void createRoom(GameInfo gameInfo, int teamTemplate, boolean fromType, TeamUserInfo user, ICreateTeamCallback callback) {
        TeamGameProtocolHelper.createTeam(gameInfo, teamTemplate, fromType, user, callback);
    }

    public static void createTeam(GameInfo gameInfo, int teamTemplate, String gameId, TeamUserInfo user, long expectFinishAt, final CreateTeamResult result) {
        TeamGameProtocolHelper.createTeam(gameInfo, teamTemplate, false, user, new ICreateTeamCallback() {
            @Override
            public void onCreateSuccess(TeamInfo teamInfo, long heartbeatSeconds) {
                // The team and heartbeat seconds from the helper go to result as they are.
                result.onSuccess(teamInfo, heartbeatSeconds);
            }

            @Override
            public void onCreateFailed(long code) {
                // The helper's failure carries only a code, so onError's second argument is always
                // 0.
                result.onError(code, 0);
            }
        });
    }

    /** The members of the team the server holds for this user. */
    public static void queryTeamMembers(final TeamMembersResult result) {
        TeamGameProtocolHelper.teamGetTeamInfo(new ITeamInfoCallback() {
            @Override
            public void onTeamInfo(TeamInfo t, long heartbeatSeconds) {
                // Only the team's room, id, template, game and user list reach the caller, and the
                // heartbeat period is dropped. A null t would throw here.
                result.onSuccess(t.getRoomId(), t.getTeamId(), t.getTeamTemplate(), t.getGameId(), t.getTeamUserInfoList());
            }

            @Override
            public void onTeamInfoFailed(long code) {
                result.onError(code);
            }
        });
    }

    public static void leaveTeam(String teamId, LeaveTeamListener listener) {
        TeamGameProtocolHelper.leaveTeam(teamId, listener);
    }

    public static void playAgain(GameInfo gameInfo, int teamTemplate, TeamUserInfo user, String roomId, int seatNumber, PlayAgainResult result) {
        TeamGameProtocolHelper.teamPlayAgain(gameInfo, teamTemplate, user, roomId, seatNumber, result);
    }

    public static void startTeamMatch(String teamId, GameInfo gameInfo, int teamTemplate, boolean isStart, boolean isGold, MatchStartResult result) {
        TeamGameProtocolHelper.teamMatch(teamId, gameInfo, teamTemplate, isStart, isGold, result);
    }

    public static void cancelTeamMatch(String teamId, MatchCancelResult result) {
        TeamGameProtocolHelper.teamMatchCancel(teamId, result);
    }

    /** Joins the team the server holds for this user (one made or accepted elsewhere). */
    public static void joinTeam(ITeamInfoCallback callback) {
        // Sends the same team-info request as refreshTeamInfo; only the callback type differs.
        TeamGameProtocolHelper.teamGetTeamInfo(callback);
    }

    public static void refreshTeamInfo(TeamInfoCallback callback) {
        TeamGameProtocolHelper.teamGetTeamInfo(callback);
    }

    /** The coin stake is the team's template. */
    public static void updateTeamCoin(String teamId, int coin, TeamCoinListener listener) {
        // The coin value is sent as the new team template. TeamCoinListener's default onFailed
        // turns a failure into onError.
        TeamGameProtocolHelper.changeTeamTemplate(teamId, coin, listener);
    }
}
