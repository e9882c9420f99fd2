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
import com.yy.game.gamemodule.teamgame.teammatch.dogame.forgame;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.CreateTeamListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.LeaveTeamListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.MatchCancelListener;
import com.yy.game.gamemodule.teamgame.teammatch.service.TeamServiceManager;
import com.yy.game.gamemodule.teamgame.teammatch.ui.TeamMatchWindow;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;

/**
 * The team match window and what it does: creates the team (or takes the context's), starts and
 * cancels matching through the room service, and hands the started game back to the matcher.
 */
public class TeamMatchWindowController extends DefaultController implements TeamMatchUiCallback, TeamGameListener {
    private static final String TAG = "TeamMatchWindowController";

    final TeamServiceManager mTeamServices;
    final forgame mMatchCallback;
    TeamMatchWindow mTeamMatchWindow;
    GameInfo mGameInfo;
    String mTeamId;
    int mTeamTemplate;

    public TeamMatchWindowController(Environment environment, TeamServiceManager services, forgame matchCallback) {
        super(environment);
        mTeamServices = services;
        mMatchCallback = matchCallback;
    }

    /** Opens the window for the context; false when there is no game or no team services. */
    public boolean dogame(GameTeamMatchContext context) {
        mGameInfo = context.getGameInfo();
        if (mGameInfo == null || mTeamServices == null || mTeamServices.forgame() == null) {
            return false;
        }
        mTeamId = context.getTeamId();
        mTeamTemplate = context.getMultiModeCode();
        mTeamMatchWindow = new TeamMatchWindow(mContext, this);
        mWindowMgr.pushWindow(mTeamMatchWindow, context.isWithAnim());
        mTeamServices.forgame().addGameListener(this);
        if (StringUtils.isEmpty(mTeamId)) {
            createTeam();
        } else {
            mMatchCallback.dogame(mTeamId);
        }
        return true;
    }

    private void createTeam() {
        UserInfoKS me = new UserInfoKS();
        me.uid = AccountUtil.getUid();
        mTeamServices.forgame().createTeam(mGameInfo, mTeamTemplate, mGameInfo.gid, me, 0, new CreateTeamListener() {
            @Override
            public void onSuccess(TeamInfo teamInfo) {
                if (mTeamMatchWindow == null || teamInfo == null) {
                    return;
                }
                mTeamId = teamInfo.getTeamId();
                mTeamServices.ifgame().onTeamDataReady(mTeamId, mGameInfo, mTeamTemplate);
                mMatchCallback.dogame(mTeamId);
            }

            @Override
            public void onError(String gameId, String gid, long expectFinishAt, long errorCode, int errorReason) {
                MLog.info(TAG, "create team failed, code=%d", errorCode);
                close((int) errorCode);
            }
        });
    }

    /** Closes the window and tells the matcher (code: why). */
    private void close(int code) {
        if (mTeamMatchWindow == null) {
            return;
        }
        AbstractWindow window = mTeamMatchWindow;
        mTeamMatchWindow = null;
        mTeamServices.forgame().removeGameListener(this);
        mWindowMgr.popWindow(false, window);
        mMatchCallback.dogame(code);
    }

    @Override
    public void onGameStart(TeamInfo teamInfo) {
        if (mTeamMatchWindow == null || teamInfo == null) {
            return;
        }
        AbstractWindow window = mTeamMatchWindow;
        mTeamMatchWindow = null;
        mTeamServices.forgame().removeGameListener(this);
        mWindowMgr.popWindow(false, window);
        mMatchCallback.dogame(teamInfo.getTeamId(), teamInfo.getGameId(), teamInfo.getRoomId(), teamInfo.getUrl(), teamInfo.getTeamUserInfoList());
    }

    @Override
    public void onMatchFailed(long errorCode) {
        if (mTeamMatchWindow != null) {
            mTeamMatchWindow.dogame(false);
        }
    }

    @Override
    public void onMatchClick() {
        if (mTeamMatchWindow == null || StringUtils.isEmpty(mTeamId)) {
            return;
        }
        mTeamMatchWindow.dogame(true);
        mTeamServices.forgame().startTeamMatch(mTeamId, mGameInfo, mTeamTemplate, false, false);
    }

    @Override
    public void onCancelMatchClick() {
        mTeamServices.forgame().cancelTeamMatch(mTeamId, new MatchCancelListener() {
            @Override
            public void onSuccess(String teamId) {
                if (mTeamMatchWindow != null) {
                    mTeamMatchWindow.dogame(false);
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
        if (StringUtils.isNotEmpty(mTeamId)) {
            mTeamServices.forgame().leaveTeam(mTeamId, new LeaveTeamListener() {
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
        onLeaveTeamClick();
    }

    @Override
    public void onShareClick(int platform) {
        mTeamServices.ifgame().shareGame(mContext, platform, mGameInfo, mTeamId, mTeamTemplate);
    }

    @Override
    public void onInviteClick() {
    }

    @Override
    public void openWebPage(String url, int orientation) {
        openRulePage(url, orientation);
    }

    @Override
    public void openRulePage(String url, int orientation) {
        YYTaskExecutor.postToMainThread(new TeamMatchWindowController$19(this, url, orientation));
    }

    /** A team-game event (as TeamGameReport's) of the match window's game. */
    HiidoEvent createHiidoEvent(String functionId) {
        return HiidoEvent.obtain().eventId("20023773").put("function_id", functionId)
                .put("gid", mGameInfo == null ? "" : mGameInfo.gid).put("game_type", "4");
    }

    @Override
    public void onWindowShown() {
    }

    @Override
    public void onWindowAttach() {
        mTeamServices.ifgame().forgame();
    }

    @Override
    public void onWindowDetach() {
        mTeamServices.ifgame().onExitRoom();
    }

    @Override
    public void onWindowHidden() {
    }

    @Override
    public String getTeamId() {
        return mTeamId;
    }
}
