/*
 * Runs one team-match window from open to close. open checks the game and the room service, pushes
 * the window, then registers itself for game, team-change and match-status pushes. It then either
 * creates a team or reports the context's team as ready at once. Pushed events act only while
 * mTeamMatchWindow is set and only for the current mTeamId. close and onGameStart clear that field
 * before popping the window, so at most one of onMatchClosed and onTeamGameStart reaches the
 * matcher per open window.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.core.DefaultController;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.base.utils.StringUtils;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.gamemodule.teamgame.teammatch.api.TeamGameListener;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeCenterAction;
import com.yy.game.gamemodule.teamgame.teammatch.dogame.TeamMatchResultCallback;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.CreateTeamListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.LeaveTeamListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.MatchCancelListener;
import com.yy.game.gamemodule.teamgame.teammatch.service.TeamServiceManager;
import com.yy.game.gamemodule.teamgame.teammatch.ui.TeamMatchWindow;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.kvomodule.module.UserInfoModule;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.base.teamgame.IInviteCallback;
import java.util.ArrayList;
import java.util.List;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;
import com.yy.hiyo.game.service.IGameTeamInviteService;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;

/**
 * The team match window and what it does: creates the team (or takes the context's), starts and
 * cancels matching through the room service, and hands the started game back to the matcher.
 */
public class TeamMatchWindowController extends DefaultController implements TeamMatchUiCallback, TeamGameListener,
        com.yy.game.gamemodule.teamgame.teammatch.api.TeamChangeListener, com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.MatchStatusListener {
    private static final String TAG = "TeamMatchWindowController";

    /**
     * open returns false when this is null, so the other methods can rely on it after a successful
     * open.
     */
    final TeamServiceManager mTeamServices;
    final TeamMatchResultCallback mMatchCallback;
    /**
     * Non-null exactly while the window is open; every callback checks it first and ignores late
     * answers once it is cleared.
     */
    TeamMatchWindow mTeamMatchWindow;
    GameInfo mGameInfo;
    /**
     * Empty until the team exists when the context brings none; onMatchClick ignores clicks until
     * then.
     */
    String mTeamId;
    /**
     * Taken from the context's multi-mode code and passed on unchanged to createTeam,
     * startTeamMatch, shareGame and inviteFriend.
     */
    int mTeamTemplate;
    final List<UserInfoKS> mTeamUserInfos = new ArrayList<>();
    int mLoadUserRetryCount;
    /** The mode center's choice (ModeCenterAction), acted on once the team is made. */
    Object mExt;
    /**
     * Handed to the window in open so that the window's invite actions come back to this
     * controller.
     */
    final IInviteCallback mInviteCallback = new TeamMatchInviteCallback(this);

    public TeamMatchWindowController(Environment environment, TeamServiceManager services, TeamMatchResultCallback matchCallback) {
        super(environment);
        mTeamServices = services;
        mMatchCallback = matchCallback;
    }

    /** Opens the window for the context; false when there is no game or no team services. */
    public boolean open(GameTeamMatchContext context) {
        // Set before the check, so mGameInfo holds the context's value even when open returns
        // false.
        mGameInfo = context.getGameInfo();
        if (mGameInfo == null || mTeamServices == null || mTeamServices.getRoomService() == null) {
            return false;
        }
        mTeamId = context.getTeamId();
        mTeamTemplate = context.getMultiModeCode();
        mExt = context.getExt();
        mTeamMatchWindow = new TeamMatchWindow(mContext, this);
        mTeamMatchWindow.setInviteCallback(mInviteCallback);
        // The window is pushed before any listener is registered, so a push that arrives during
        // registration already finds mTeamMatchWindow set.
        mWindowMgr.pushWindow(mTeamMatchWindow, context.isWithAnim());
        mTeamServices.getRoomService().addGameListener(this);
        mTeamServices.getRoomService().setTeamChangeListener(this);
        mTeamServices.getRoomService().setMatchStatusListener(this);
        // No team in the context, so one is created now and onTeamReady waits for its answer; a
        // given team id is reported as ready at once.
        if (StringUtils.isEmpty(mTeamId)) {
            createTeam();
        } else {
            mMatchCallback.onTeamReady(mTeamId);
        }
        return true;
    }

    private void createTeam() {
        UserInfoKS me = KvoModuleManager.getModule(UserInfoModule.class).getCacheUserInfo(AccountUtil.getUid());
        // The 0 is expectFinishAt; the profile comes from the cache for the current uid.
        mTeamServices.getRoomService().createTeam(mGameInfo, mTeamTemplate, mGameInfo.gid, me, 0, new CreateTeamListener() {
            @Override
            public void onSuccess(TeamInfo teamInfo) {
                // A window closed before the answer, or an answer with no team, is dropped, and
                // onTeamReady is then never called for this open.
                if (mTeamMatchWindow == null || teamInfo == null) {
                    return;
                }
                // The id is stored first so that pushes, the invite service and the mode-center
                // action below all see the new team.
                mTeamId = teamInfo.getTeamId();
                mTeamServices.inviteService().onTeamDataReady(mTeamId, mGameInfo, mTeamTemplate);
                loadUserInfos(teamInfo.getTeamUserInfoList());
                mMatchCallback.onTeamReady(mTeamId);
                actOnModeCenter();
            }

            @Override
            public void onError(String gameId, String gid, long expectFinishAt, long errorCode, int errorReason) {
                MLog.info(TAG, "create team failed, code=%d", errorCode);
                // The cast keeps only the low 32 bits of the long code; the window then closes and
                // the matcher gets onMatchClosed.
                close((int) errorCode);
            }
        });
    }

    /** The mode center's share (1, with the platform) or friend invite (2) for the team just made. */
    private void actOnModeCenter() {
        // A null or non-action ext fails instanceof, and nothing happens. Type 1 shares, using
        // getMode as the platform; type 2 invites only when friend data is present.
        if (mExt instanceof ModeCenterAction) {
            ModeCenterAction action = (ModeCenterAction) mExt;
            if (action.getType() == 1) {
                onShareClick(action.getMode());
            } else if (action.getType() == 2 && action.getInviteFriendData() != null) {
                inviteFriend(action.getInviteFriendData());
            }
        }
    }

    /** A pushed change of this team: its members are shown again. */
    @Override
    public void onTeamChanged(TeamInfo teamInfo) {
        // Pushes for other teams, or arriving after close, are ignored; teamInfo itself must be
        // non-null.
        if (mTeamMatchWindow != null && teamInfo.getTeamId() != null && teamInfo.getTeamId().equals(mTeamId)) {
            loadUserInfos(teamInfo.getTeamUserInfoList());
        }
    }

    /** A pushed match status of this team (2 and 5: matching). */
    @Override
    public void onMatchStatusChanged(String teamId, String gameId, int status) {
        if (mTeamMatchWindow != null && teamId != null && teamId.equals(mTeamId)) {
            // Only statuses 2 and 5 show as matching, so a push with, say, 3 turns the matching
            // state off.
            mTeamMatchWindow.setMatching(status == 2 || status == 5);
        }
    }

    /** Closes the window and tells the matcher (code: why). */
    private void close(int code) {
        // Makes a second close a no-op.
        if (mTeamMatchWindow == null) {
            return;
        }
        AbstractWindow window = mTeamMatchWindow;
        // The field is cleared before the pop, so callbacks fired during or after it see a closed
        // window.
        mTeamMatchWindow = null;
        mTeamServices.getRoomService().removeGameListener(this);
        mWindowMgr.popWindow(false, window);
        mMatchCallback.onMatchClosed(code);
    }

    @Override
    public void onGameStart(TeamInfo teamInfo) {
        if (mTeamMatchWindow == null || teamInfo == null) {
            return;
        }
        // Same teardown as close, but it reports the started game (team, game, room, url, members)
        // instead of a close code.
        AbstractWindow window = mTeamMatchWindow;
        mTeamMatchWindow = null;
        mTeamServices.getRoomService().removeGameListener(this);
        mWindowMgr.popWindow(false, window);
        mMatchCallback.onTeamGameStart(teamInfo.getTeamId(), teamInfo.getGameId(), teamInfo.getRoomId(), teamInfo.getUrl(), teamInfo.getTeamUserInfoList());
    }

    @Override
    public void onMatchFailed(long errorCode) {
        // A failed match only resets the matching state; the window and the team stay open for
        // another try.
        if (mTeamMatchWindow != null) {
            mTeamMatchWindow.setMatching(false);
        }
    }

    @Override
    public void onMatchClick() {
        if (mTeamMatchWindow == null || StringUtils.isEmpty(mTeamId)) {
            return;
        }
        // The matching state is shown before the request. onMatchFailed, a cancel or a status push
        // turns it back off.
        mTeamMatchWindow.setMatching(true);
        mTeamServices.getRoomService().startTeamMatch(mTeamId, mGameInfo, mTeamTemplate, false, false);
    }

    @Override
    public void onCancelMatchClick() {
        // Sent without checking the window or the team id; on success the matching state is
        // cleared only if the window is still open.
        mTeamServices.getRoomService().cancelTeamMatch(mTeamId, new MatchCancelListener() {
            @Override
            public void onSuccess(String teamId) {
                if (mTeamMatchWindow != null) {
                    mTeamMatchWindow.setMatching(false);
                }
            }

            @Override
            public void onError(String teamId, long errorCode) {
                MLog.info(TAG, "cancel match failed, code=%d", errorCode);
            }
        });
    }

    @Override
    public void onLeaveTeamClick() {
        // The leave request is sent only when a team exists. close(0) follows at once without
        // waiting for the server's answer, so the matcher hears code 0 either way.
        if (StringUtils.isNotEmpty(mTeamId)) {
            mTeamServices.getRoomService().leaveTeam(mTeamId, new LeaveTeamListener() {
                @Override
                public void onSuccess(String teamId) {
                }

                @Override
                public void onFailed(String teamId, long code) {
                    MLog.info(TAG, "leave team failed, code=%d", code);
                }
            });
        }
        close(0);
    }

    @Override
    public void onBackClick() {
        // Back means leaving the team and closing, with code 0.
        onLeaveTeamClick();
    }

    @Override
    public void onShareClick(int platform) {
        // Before the team is created, mTeamId is still empty here.
        mTeamServices.inviteService().shareGame(mContext, platform, mGameInfo, mTeamId, mTeamTemplate);
    }

    @Override
    public void onInviteClick() {
    }

    /** Loads the members' profiles (one retry on failure, TeamMembersProfileCallback) and shows them. */
    void loadUserInfos(List<TeamUserInfo> teamUserInfos) {
        // A null list is ignored. Uids keep the list's order, duplicates included, and the
        // original list goes along so the profile callback can pair profiles with members.
        if (teamUserInfos == null) {
            return;
        }
        List<Long> uids = new ArrayList<>();
        for (TeamUserInfo user : teamUserInfos) {
            uids.add(user.getUid());
        }
        KvoModuleManager.getModule(UserInfoModule.class).getUserInfos(uids, new TeamMembersProfileCallback(this, teamUserInfos));
    }

    void updateUserInfos(List<UserInfoKS> users) {
        // Profiles that arrive after the window has closed are dropped.
        if (mTeamMatchWindow != null) {
            mTeamMatchWindow.setMembers(users);
        }
    }

    void inviteFriend(InviteFriendData friend) {
        // Sends the invite for the current team and template through the platform's
        // IGameTeamInviteService.
        mTeamServices.inviteService().inviteFriend(getServiceManager().getService(IGameTeamInviteService.class), mTeamId, mGameInfo, friend, mTeamTemplate);
    }

    void shareToPlatform(int platform) {
        onShareClick(platform);
    }

    /**
     * Both of these lead to onShareClick with the same platform.
     */
    void shareInvite(int platform) {
        shareToPlatform(platform);
    }

    @Override
    public void openWebPage(String url, int orientation) {
        // A web page opens the same way as a rule page.
        openRulePage(url, orientation);
    }

    @Override
    public void openRulePage(String url, int orientation) {
        // The page opens through a RulePageOpenTask posted to the main thread, so this can be
        // called from any thread.
        YYTaskExecutor.postToMainThread(new RulePageOpenTask(this, url, orientation));
    }

    /** A team-game event (as TeamGameReport's) of the match window's game. */
    HiidoEvent createHiidoEvent(String functionId) {
        // gid is the empty string when there is no game; game_type is "4", the team-game module
        // number.
        return HiidoEvent.obtain().eventId("20023773").put("function_id", functionId)
                .put("gid", mGameInfo == null ? "" : mGameInfo.gid).put("game_type", "4");
    }

    @Override
    public void onWindowShown() {
    }

    @Override
    public void onWindowAttach() {
        // Ties the invite service's room enter to the window's attach.
        mTeamServices.inviteService().enterRoom();
    }

    @Override
    public void onWindowDetach() {
        // Ties the invite service's room exit to the window's detach.
        mTeamServices.inviteService().onExitRoom();
    }

    @Override
    public void onWindowHidden() {
    }

    @Override
    public String getTeamId() {
        return mTeamId;
    }
}
