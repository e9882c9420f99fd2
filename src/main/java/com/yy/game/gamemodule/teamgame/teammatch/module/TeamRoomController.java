/*
 * Keeps the client's current team match session: the team id, a repeating server heartbeat and a
 * throttled team-info refresh, plus single-slot listeners for push notifications. Requests go out
 * through TeamMatchRequests with small callback classes that write back into teamId,
 * heartbeatInterval and heartbeatMissCount, which they share with this controller. A team becomes
 * active when a create, play-again or refresh result sets teamId and calls startHeartbeat;
 * stopHeartbeat or leaveTeam end it. Local team status lives in TeamRoomDataModel and changes on
 * match start, match failure and missed heartbeats. Server pushes arrive through the
 * TeamNotifyHandler registered in the constructor.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yy.appbase.core.DefaultController;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.notify.NotificationIdDef;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.Environment;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.game.gamemodule.teamgame.teammatch.api.CreateRoomListener;
import com.yy.game.gamemodule.teamgame.teammatch.api.TeamChangeListener;
import com.yy.game.gamemodule.teamgame.teammatch.api.TeamGameListener;
import com.yy.game.gamemodule.teamgame.teammatch.api.TeamRoomService;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.TeamInfoRefreshListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.TeamMatchRequests;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.TeamNotifyHandler;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.CreateTeamListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.JoinTeamListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.LeaveTeamListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.MatchCancelListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.MatchStatusListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.MemberJoinListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.PlayAgainListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamCoinListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamInfoCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamMembersListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamNotifyListener;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.List;

public class TeamRoomController extends DefaultController implements TeamRoomService, TeamNotifyListener {
    static final String TAG = "TeamRoomController";
    /**
     * Time of the last successful refresh from System.currentTimeMillis; 0 means none yet, which
     * lets the next refreshTeamInfo send at once.
     */
    long lastRefreshTime = 0;
    /**
     * Single game listener, read by TeamMatchStartCallback on failure and by onTeamGameStart.
     */
    TeamGameListener gameListener;
    /**
     * Empty or null means no active team; it is volatile so that values written by result
     * callbacks are visible to other threads that read it.
     */
    volatile String teamId;
    /**
     * Heartbeat and refresh period, multiplied by 1000 for the scheduling delay; 15 is both the
     * default and the minimum that normalizeHeartbeat enforces.
     */
    long heartbeatInterval = 15;
    private TeamChangeListener teamListener;
    private TeamNotifyHandler protocol;
    /**
     * Each task is a single instance, so removeTask can find the pending copy before it is
     * scheduled again.
     */
    private Runnable heartbeatTask = new HeartbeatTask(this);
    private Runnable timeoutTask = new TimeoutTask(this);
    /**
     * Consecutive heartbeat timeouts, incremented and reset by HeartbeatTask's callback.
     */
    int heartbeatMissCount = 0;
    private MatchStatusListener memberListener;
    private MemberJoinListener breakListener;

    /**
     * The handler is given this controller as its listener before it is registered; the controller
     * also subscribes to socket-connect notifications, which notify handles.
     */
    public TeamRoomController(Environment env) {
        super(env);
        protocol = new TeamNotifyHandler();
        protocol.setListener(this);
        protocol.register();
        NotificationCenter.getGlobalInstance()
            .register(NotificationIdDef.WEBSOCKET_CONNECT, this);
    }

    @Override
    public void notify(Notification notification) {
        super.notify(notification);
        // On each socket connect the team info is refreshed, which also restarts the heartbeat on
        // success; the result here is only logged.
        if (notification.id == NotificationIdDef.WEBSOCKET_CONNECT) {
            //网络连接后同步信息
            refreshTeamInfo(new TeamInfoRefreshListener() {
                @Override
                public void onSuccess(TeamInfo teamInfo, long teamHeartbeat) {
                    if (teamInfo == null) {
                        return;
                    }
                    MLog.info(TAG, "refreshTeamInfo:" + teamInfo);
                }

                @Override
                public void onError(long errorCode) {

                }
            });
        }
    }

    @Override
    public String getTeamId() {
        return teamId;
    }

    @Override
    public void createRoom(GameInfo gameInfo, int partCnt, boolean groupMatch, UserInfoKS me,
                        final CreateRoomListener callback) {
        // A null user ends the call without invoking the callback.
        if (me == null) {
            MLog.info(TAG, "createRoom:传进的用户信息为空");
            return;
        }
        TeamUserInfo user = TeamUserInfo.createFromUserInfo(me);
        TeamMatchRequests.createRoom(gameInfo, partCnt, groupMatch, user, new CreateRoomCallback(this, callback));
    }

    @Override
    public TeamInfo getTeamInfo(String teamId) {
        MLog.info(TAG, "获取TeamId:" + teamId + "的队伍信息");
        TeamInfo teamInfo = TeamRoomDataModel.instance.getTeamInfo(teamId);
        return teamInfo;
    }

    //创建房间成功,开始心跳
    void onTeamCreated(TeamInfo teamInfo, long teamHeartbeat, final CreateRoomListener callback) {
        // A null team returns before any state change, and the callback is never invoked.
        if (teamInfo == null) {
            MLog.info(TAG, "createTeamSuccess:队伍信息为空");
            return;
        }
        // teamId must be set before startHeartbeat, which does nothing while it is empty.
        teamId = teamInfo.getTeamId();
        heartbeatInterval = normalizeHeartbeat(teamHeartbeat);
        MLog.info(TAG, "createTeamSuccess:teamId:" + teamId + ", 心跳时间:" + heartbeatInterval);
        startHeartbeat();
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRoomCreated(teamId);
                }
            }
        });
    }

    //开始心跳
    final void startHeartbeat() {
        // Heartbeating needs a team: with no teamId this does nothing.
        if (TextUtils.isEmpty(teamId)) {
            return;
        }

        scheduleHeartbeat();
    }

    //停止心跳
    final void stopHeartbeat() {
        MLog.info(TAG, "停止心跳");
        // The interval goes back to the 15 default so a later team starts from it until its own
        // value arrives; removing heartbeatTask also cancels the run HeartbeatTask scheduled for
        // itself.
        heartbeatInterval = 15;

        YYTaskExecutor.removeTask(heartbeatTask);
    }

    //安排心跳任务
    public void scheduleHeartbeat() {
        // Removing first keeps a single pending heartbeat, so calls from both startHeartbeat and
        // HeartbeatTask.run do not stack runs; with interval 15 the delay is 15000.
        YYTaskExecutor.removeTask(heartbeatTask);
        YYTaskExecutor.execute(heartbeatTask, heartbeatInterval * 1000);
    }

    @Override
    public void getTeamMembers(final TeamMembersListener listener) {
        // The members query takes no team argument; results come back through TeamMembersCallback.
        TeamMatchRequests.queryTeamMembers(new TeamMembersCallback(this, listener));
    }

    @Override
    public void leaveTeam(String teamId, LeaveTeamListener leaveListener) {
        // The field is cleared before the request so that startHeartbeat and disbandTeamIfStale
        // see no active team; the parameter, not the field, names the team to clear and leave.
        this.teamId = "";
        stopHeartbeat();
        TeamRoomDataModel.instance.clearTeamInfo(teamId);
        MLog.info(TAG, "LeaveTeam:清除Team信息:" + teamId);
        TeamMatchRequests.leaveTeam(teamId, leaveListener);
    }

    @Override
    public void playAgain(GameInfo gameInfo, final int partCnt, UserInfoKS me, String teamId,
                        int teamHeartbeat, final PlayAgainListener callback) {
        // Without a user or a team id the call returns and the callback is never invoked.
        if (me == null) {
            MLog.info(TAG, "playAgain:用户信息为空");
            return;
        }
        if (TextUtils.isEmpty(teamId)) {
            MLog.info(TAG, "playAgain:roomId为空");
            return;
        }
        TeamUserInfo user = TeamUserInfo.createFromUserInfo(me);
        TeamMatchRequests.playAgain(gameInfo, partCnt, user, teamId, teamHeartbeat, new PlayAgainCallback(this, callback));
    }

    @Override
    public void startTeamMatch(String teamId, GameInfo gameInfo, int playerCntRequire, boolean vipRandom, boolean groupMatch) {
        // An empty team id returns without sending.
        if (TextUtils.isEmpty(teamId)) {
            MLog.info(TAG, "teamMatchStart:teamId为空");
            return;
        }
        // Status changes before the request, 1 to 2 and 4 to 5; TeamMatchStartCallback.onFailed
        // changes it back, and any other status is left alone.
        TeamInfo teamInfo = TeamRoomDataModel.instance.getTeamInfo(teamId);
        if (teamInfo != null) {
            if (teamInfo.getStatus() == 1) {
                TeamRoomDataModel.instance.setTeamStatus(teamId, 2);
            } else if (teamInfo.getStatus() == 4) {
                TeamRoomDataModel.instance.setTeamStatus(teamId, 5);
            }
        }

        TeamMatchRequests.startTeamMatch(teamId, gameInfo, playerCntRequire, vipRandom, groupMatch, new TeamMatchStartCallback(this, teamId));
    }

    @Override
    public void cancelTeamMatch(String teamId, final MatchCancelListener cancelListener) {
        // An empty team id returns, and the cancel listener is never called.
        if (TextUtils.isEmpty(teamId)) {
            MLog.info(TAG, "teamMatchCancel:teamId为空");
            return;
        }
        TeamMatchRequests.cancelTeamMatch(teamId, new TeamMatchCancelCallback(this, cancelListener));
    }

    @Override
    public void addGameListener(TeamGameListener gameListener) {
        // Each listener slot holds one value; a new one replaces the old.
        this.gameListener = gameListener;
    }

    @Override
    public void removeGameListener(TeamGameListener gameListener) {
        // Clears the slot whichever listener is passed.
        this.gameListener = null;
    }

    @Override
    public void setTeamChangeListener(TeamChangeListener teamListener) {
        this.teamListener = teamListener;
    }

    /** The single listener of the server's match status pushes. */
    public void setMatchStatusListener(MatchStatusListener memberListener) {
        this.memberListener = memberListener;
    }

    @Override
    public void addMemberJoinListener(MemberJoinListener breakListener) {
        this.breakListener = breakListener;
    }

    @Override
    public void removeMemberJoinListener(MemberJoinListener breakListener) {
        // Also clears the slot whatever the argument; onMemberJoined then does nothing.
        this.breakListener = null;
    }

    @Override
    public void createTeam(GameInfo gameInfo, @NonNull int teamTemplateId, @NonNull String gameId,
                        @NonNull UserInfoKS me, @NonNull long expectFinishAt,
                        CreateTeamListener listener) {
        // The callback keeps gameId, gameInfo and expectFinishAt only to echo them in an error
        // report; gameInfo must be non-null for that report.
        TeamUserInfo user = TeamUserInfo.createFromUserInfo(me);
        TeamMatchRequests.createTeam(gameInfo, teamTemplateId, gameId, user, expectFinishAt, new TeamCreateCallback(this, listener, gameId, gameInfo, expectFinishAt));
    }

    @Override
    public void joinTeam(JoinTeamListener leaveListener) {
        TeamMatchRequests.joinTeam(new TeamJoinCallback(this, leaveListener));
    }

    public void markTeamPlayed(final String teamId) {
        // Sets status 4, the same value a failed match start restores from 5.
        TeamRoomDataModel.instance.setTeamStatus(teamId, 4);
    }

    public void refreshTeamInfo(final TeamInfoRefreshListener loadListener) {
        // 仅在组队窗口(106)或无窗口时刷新
        if (getCurrentWindow() == null || getCurrentWindow().getWindowType() == 106) {
            // Each call that passes the check sets timeoutTask to run one heartbeatInterval later,
            // replacing any pending run.
            YYTaskExecutor.removeTask(timeoutTask);
            YYTaskExecutor.execute(timeoutTask, heartbeatInterval * 1000);
        } else {
            return;
        }

        long now = System.currentTimeMillis();
        // With interval 15, a call 10 s after the last success sends nothing and leaves the
        // listener uncalled, while a call 16 s after sends. Only successes update lastRefreshTime,
        // so errors never hold back the next refresh.
        if (lastRefreshTime == 0 || (now - lastRefreshTime) > (heartbeatInterval * 1000)) {
            TeamMatchRequests.refreshTeamInfo(new TeamInfoCallback() {
                @Override
                public void onSuccess(TeamInfo teamInfo, long teamHeartbeat) {
                    if (teamInfo == null) {
                        MLog.info(TAG, "refreshTeamInfo获取到的队伍信息是空的");
                        return;
                    }
                    lastRefreshTime = System.currentTimeMillis();
                    // A refresh adopts whichever team the server returns, replacing the current
                    // teamId.
                    teamId = teamInfo.getTeamId();
                    // As on the create paths, this value is passed through
                    // normalizeHeartbeat.
                    heartbeatInterval = normalizeHeartbeat(teamHeartbeat);
                    // startHeartbeat replaces any pending heartbeat, so repeated refreshes do not
                    // stack runs.
                    startHeartbeat();
                    if (loadListener != null) {
                        loadListener.onSuccess(teamInfo, teamHeartbeat);
                    }
                }

                @Override
                public void onError(long errorCode) {
                    // On code 2001 heartbeating stops and the local team is marked 8 unless it is
                    // 7, the same rule HeartbeatTask applies after three missed heartbeats.
                    if (errorCode == 2001) {
                        stopHeartbeat();
                        disbandTeamIfStale();
                    }
                    if (loadListener != null) {
                        loadListener.onError(errorCode);
                    }
                }
            });
        }
    }

    //本地队伍状态不为7时置为8
    final void disbandTeamIfStale() {
        // Does nothing without a team id or a stored team, and leaves status 7 untouched.
        if (!TextUtils.isEmpty(teamId)) {
            TeamInfo teamInfo = TeamRoomDataModel.instance.getTeamInfo(teamId);
            if (teamInfo == null || teamInfo.getStatus() == 7) {
                return;
            }
            TeamRoomDataModel.instance.setTeamStatus(teamId, 8);
        }
    }

    public void releaseTeamRoom() {
        // Cancels both scheduled tasks and unregisters the push handler; teamId and the stored
        // team data stay as they are.
        stopHeartbeat();
        YYTaskExecutor.removeTask(timeoutTask);
        if (protocol != null) {
            protocol.unregister();
        }
    }

    @Override
    public void updateTeamCoin(String teamId, int coin, final TeamCoinListener loadListener) {
        // The wrapper only adds null checks on loadListener; results pass through on whatever
        // thread the request calls them.
        TeamMatchRequests.updateTeamCoin(teamId, coin, new TeamCoinListener() {
            @Override
            public void onSuccess(String finalTeamId) {
                if (loadListener != null) {
                    loadListener.onSuccess(finalTeamId);
                }
            }

            @Override
            public void onError(String teamId, long errorCode) {
                if (loadListener != null) {
                    loadListener.onError(teamId, errorCode);
                }
            }
        });
    }

    @Override
    public void onTeamGameStart(TeamInfo teamInfo) {
        // The heartbeat stops before the game listener hears of the start.
        stopHeartbeat();
        if (gameListener != null) {
            gameListener.onGameStart(teamInfo);
        }
    }

    @Override
    public void onTeamChanged(TeamInfo teamInfo) {
        if (teamInfo == null) {
            MLog.info(TAG, "onTeamChangedNotify:teamInfo为空");
            return;
        }
        MLog.info(TAG, "onTeamChangedNotify:" + teamInfo);
        List<TeamUserInfo> teamUserInfoList = teamInfo.getTeamUserInfoList();
        // Members are only logged; the listener gets the whole TeamInfo unchanged, and a null team
        // returns before reaching it.
        if (teamUserInfoList != null) {
            //打印队员信息
            for (TeamUserInfo teamUserInfo : teamUserInfoList) {
                if (teamUserInfo != null) {
                    MLog.info(TAG, "队伍成员信息:" + teamUserInfo);
                }
            }
        }

        if (teamListener != null) {
            teamListener.onTeamChanged(teamInfo);
        }
    }

    @Override
    public void onMemberJoined(String teamId, String gameNum, TeamUserInfo user, int seat) {
        if (breakListener != null) {
            // The seat argument is not passed on.
            breakListener.onMemberJoined(teamId, gameNum, user);
        }
    }

    @Override
    public void onMatchStatusChanged(String roomId, String gameId, int status) {
        if (memberListener != null) {
            memberListener.onMatchStatusChanged(roomId, gameId, status);
        }
    }

    long normalizeHeartbeat(long teamHeartbeat) {
        // Values below 15 become 15 and are logged, e.g. 0 or 10 give 15, while 20 stays 20.
        if (teamHeartbeat < 15) {
            MLog.info(TAG, "后台返回的心跳有问题:" + teamHeartbeat);
            teamHeartbeat = 15;
        }
        return teamHeartbeat;
    }

    /** Asks the server for the team's game room (returning to a running team game). */
    public void requestGameRoom(final com.yy.game.gamemodule.teamgame.teammatch.protocol.dogame.GameRoomInfoCallback callback) {
        // Sends the same refresh request as refreshTeamInfo but skips its window check and
        // throttle and changes no controller state; a null team is reported as error 10000.
        TeamMatchRequests.refreshTeamInfo(new TeamInfoCallback() {
            @Override
            public void onSuccess(TeamInfo teamInfo, long teamHeartbeat) {
                if (teamInfo == null) {
                    callback.onError(10000L);
                    return;
                }
                callback.onGameRoom(teamInfo.getGameId(), teamInfo.getRoomId(), teamInfo.getTeamTemplate(), teamInfo.getUrl(), teamInfo.getTeamUserInfoList());
            }

            @Override
            public void onError(long errorCode) {
                callback.onError(errorCode);
            }
        });
    }
}
