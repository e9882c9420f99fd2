/*
 * Declares the current user's team-room operations, which fall into two kinds. Requests such as
 * create, join, leave, rematch, cancel and coin updates report their result through the listener
 * passed in. Team changes, match results and member joins arrive through listeners registered
 * ahead of time.
 */
package com.yy.game.gamemodule.teamgame.teammatch.api;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.CreateTeamListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.JoinTeamListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.LeaveTeamListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.MatchCancelListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.MemberJoinListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.PlayAgainListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamCoinListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamMembersListener;
import com.yy.appbase.service.IService;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * The team room of the current user: create, join, leave, rematch and match a team, and hear of
 * its changes.
 */
public interface TeamRoomService extends IService {
    String getTeamId();

    /**
     * The new team's id comes back through CreateRoomListener.onRoomCreated.
     */
    void createRoom(GameInfo gameInfo, int partCnt, boolean groupMatch, UserInfoKS me, CreateRoomListener callback);

    /**
     * Answers at once by team id, with no callback, unlike the other lookups here.
     */
    TeamInfo getTeamInfo(String teamId);

    void getTeamMembers(TeamMembersListener listener);

    void leaveTeam(String teamId, LeaveTeamListener leaveListener);

    void playAgain(GameInfo gameInfo, int partCnt, UserInfoKS me, String teamId, int teamHeartbeat, PlayAgainListener callback);

    /**
     * Takes no callback: the outcome arrives through the TeamGameListener registered with
     * addGameListener, either onMatchFailed or onGameStart with the started team.
     */
    void startTeamMatch(String teamId, GameInfo gameInfo, int playerCntRequire, boolean vipRandom, boolean groupMatch);

    /**
     * A cancel takes the team id; TeamMatchWindowController clears its matching state only in the
     * listener's success answer.
     */
    void cancelTeamMatch(String teamId, MatchCancelListener cancelListener);

    void addGameListener(TeamGameListener gameListener);

    void removeGameListener(TeamGameListener gameListener);

    /**
     * Takes a single listener rather than an add and remove pair like the game and member-join
     * listeners.
     */
    void setTeamChangeListener(TeamChangeListener teamListener);

    void addMemberJoinListener(MemberJoinListener listener);

    void removeMemberJoinListener(MemberJoinListener listener);

    /**
     * TeamMatchWindowController passes 0 for expectFinishAt and the game's gid as gameId.
     */
    void createTeam(GameInfo gameInfo, int teamTemplateId, String gameId, UserInfoKS me, long expectFinishAt, CreateTeamListener listener);

    void joinTeam(JoinTeamListener listener);

    /**
     * Sets the team's coin value for the given team id, with the result reported to
     * TeamCoinListener.
     */
    void updateTeamCoin(String teamId, int coin, TeamCoinListener listener);
}
