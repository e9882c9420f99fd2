/*
 * Runs one team match session for a game: on start it builds a team module whose type follows the
 * game's mode kind, then either fetches the game room, opens the match page or opens the mode
 * center. The module, page and mode-center controller are fields shared by the handlers and both
 * listeners. prepareModule must run before openTeamMatchWindow or openModeCenter, since both read
 * the module's services. Match events come back through matchCallback and mode-center choices
 * through modeSelectListener, which reopens the match page with an updated context; closeMatch
 * releases the module, drops the page and calls destroyTeamMatch.
 */
package com.yy.game.gamemodule.teamgame.teammatch;

import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.yy.appbase.ui.dialog.ProgressDialog;
import com.yy.base.logger.MLog;
import com.yy.base.utils.FP;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.ToastUtils;
import com.yy.framework.core.BaseMsgDef;
import com.yy.framework.core.Environment;
import com.yy.game.R;
import com.yy.game.gamemodule.base.BaseTeamMatcher;
import com.yy.game.gamemodule.teamgame.modecenter.TeamModeCenterController;
import com.yy.game.gamemodule.teamgame.modecenter.TeamModeCenterContext;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeCenterAction;
import com.yy.game.gamemodule.teamgame.teammatch.dogame.TeamMatchResultCallback;
import com.yy.game.gamemodule.teamgame.teammatch.ifgame.TeamPageProvider;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamMatchPage;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.dogame.GameRoomInfoCallback;
import com.yy.game.gamemodule.teamgame.teammatch.provider.SingleModeTeamModule;
import com.yy.game.gamemodule.teamgame.teammatch.provider.MultiModeTeamModule;
import com.yy.game.gamemodule.throwgame;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.hiyo.game.base.teamgame.TeamModeHelper;
import com.yy.hiyo.game.base.teamgame.utils.GameModeSP;
import com.yy.hiyo.game.service.IGameInviteService;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;
import com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle;

import java.util.List;

/**
 * 类描述：组队匹配功能控制中心
 */
public class TeamGameMatchController extends BaseTeamMatcher {

    private static final String TAG = "TeamGameMatchController";

    /**
     * 模块
     */
    private com.yy.game.gamemodule.teamgame.teammatch.module.TeamModule teamModule;
    /**
     * 对应的中间页View
     */
    private TeamMatchPage matchView;
    /**
     * MVC选择页Controller,使用完毕需要释放
     */
    private TeamModeCenterController modeCenterController;

    public TeamGameMatchController(Environment environment, ITeamMatchLifecycle callback) {
        super(environment, callback);

    }

    /**
     * 创建组队模块并初始化数据
     */
    private void prepareModule() {
        GameInfo gameInfo = matchContext.getGameInfo();
        // The factory picks the module kind from the game info and hands it matchCallback, so the
        // module's match events reach this controller.
        teamModule = getModuleFactory().create(gameInfo, matchCallback);
        //数据初始化
        teamModule.init(matchContext);
        // The invite room is entered only after the module has been initialised with the match
        // context.
        teamModule.getServices().inviteService().enterRoom();
    }

    /**
     * 打开组队匹配页面
     */
    private void openTeamMatchWindow() {
        MLog.info(TAG, "openTeamMatchWindow");
        // This guard also stops the repeat opens that can come from the mode-center listener while
        // a match window is already on top.
        if (getCurrentWindow() instanceof com.yy.game.gamemodule.teamgame.teammatch.ui.TeamMatchWindowBase) {
            MLog.info(TAG, "重复进入组队页面");
            return;
        }
        GameInfo info = matchContext.getGameInfo();
        // Without game info there is nothing to show, so the whole session is closed.
        if (info == null) {
            MLog.info(TAG, "onTeamMatchShowEvent game info=null");
            closeMatch();
            return;
        }

        // Multi-mode games get the multi-mode view; the rest fall back to the base TeamMatchPage.
        if (TeamModeHelper.isMultiMode(matchContext.getGameInfo())) {
            matchView = new com.yy.game.gamemodule.teamgame.teammatch.module.MultiModeTeamMatchPage(getEnvironment(),
                    teamModule.getServices(), matchCallback);
        } else {
            matchView = new TeamMatchPage(getEnvironment(), teamModule.getServices(), matchCallback);
        }
        // Only a true result from open marks the team as matching; false closes the session.
        if (matchView.open(matchContext)) {
            markTeamMatching();
        } else {
            closeMatch();
        }
    }

    /**
     * 匹配中的回调监听
     */
    private TeamMatchResultCallback matchCallback = new TeamMatchResultCallback() {
        // Reports the finished match with a mode id chosen by game kind: the page provider's
        // current mode id for multi-mode games, the game's team template otherwise, and 0 when
        // that info is null. If the module, its services or page provider are missing nothing is
        // reported, but the mode center is still hidden and released.
        @Override
        public void onTeamGameStart(String teamId, String gameId, String roomId, String url, List<TeamUserInfo> members) {
            if (teamModule != null && teamModule.getServices() != null && teamModule.getServices().pageProvider() != null) {
                int modeId = 0;
                if (TeamModeHelper.isMultiMode(matchContext.getGameInfo())) {
                    GameModeInfo modeInfo = teamModule.getServices().pageProvider().currentModeInfo();
                    if (modeInfo != null) {
                        modeId = modeInfo.getId();
                    }
                } else {
                    GameInfo gameInfo = matchContext.getGameInfo();
                    if (gameInfo != null) {
                        modeId = gameInfo.getTeamTemplate();
                    }
                }
                TeamGameMatchController.this.notifyTeamMatchFinish(teamId, gameId, modeId, roomId, url, members);
            }
            // Releasing the mode center here matters because onMatchClosed acts only when no
            // mode-center controller is held.
            if (modeCenterController != null) {
                modeCenterController.hide();
                modeCenterController = null;
            }
        }

        @Override
        public void onTeamReady(String teamId) {
            TeamGameMatchController.this.notifyTeamReady(teamId);
        }

        @Override
        public void onMatchClosed(int code) {
            // While a mode-center controller is held, a closing match page is ignored and the
            // session stays open; otherwise the session is closed.
            if (modeCenterController == null) {
                // 错误码7时关闭但不检查频道恢复
                if (code == 7) {
                    closeMatch(false);
                } else {
                    closeMatch();
                }
            }
        }
    };

    /**
     * close match ,free the resource
     */
    private void closeMatch() {
        // The one-argument form is used with true, so the channel-recovery check runs.
        closeMatch(true);
    }

    /**
     * close match ,free the resource
     */
    private void closeMatch(boolean isNeedCheckRecoveryChannel) {
        // Release the module and view before asking the invite service to check channel recovery
        // for the team id, then finish via destroyTeamMatch().
        if (teamModule != null) {
            teamModule.release();
            teamModule = null;
        }

        if (matchView != null) {
            matchView = null;
        }

        // The recovery check needs the context's team id, so a null context skips it, as does a
        // false argument such as from close code 7.
        if (matchContext != null && isNeedCheckRecoveryChannel) {
            getServiceManager().getService(IGameInviteService.class)
                    .getGameInviteToChannelService().checkNeedRecoveryChannel(matchContext.getTeamId());
        }
        destroyTeamMatch();
    }

    @Override
    protected void onStartMatch() {
        super.onStartMatch();
        // Sends a framework message asking for any notify toast to be hidden before the match UI
        // appears.
        hideNotifyToast();
        GameInfo gameInfo = matchContext.getGameInfo();
        // Back-to-game takes priority over the mode kind, so a multi-mode game that returns to its
        // game still goes through handleBackToGame.
        if (matchContext.isBackToGame()) {
            handleBackToGame();
        } else if (TeamModeHelper.isMultiMode(gameInfo)) {
            handleMultiModeTeamMatch();
        } else {
            handleSingleModeTeamMatch();
        }
    }

    /**
     * Requests the team's current game room behind a progress dialog, which both callbacks
     * dismiss. When gameId, roomId and url are all non-empty, room id and url are stored on the
     * context and the match is reported with an empty team id; in every outcome the session is
     * then closed.
     */
    public void handleBackToGame() {
        throwgame.ifgame("teamGameMatch", "handleBackToGame");
        MLog.info(TAG, "获取游戏房间信息");
        mDialogLinkManager.showDialog(new ProgressDialog());
        prepareModule();
        teamModule.getServices().getRoomService().requestGameRoom(new GameRoomInfoCallback() {
            @Override
            public void onGameRoom(String gameId, String roomId, int modeId, String url, List<TeamUserInfo> teamMembers) {
                MLog.info(TAG, "获取游戏房间信息成功，gameid=%s,roomid=%s,url=%s", gameId, roomId, url);
                mDialogLinkManager.dismissDialog();
                if (!FP.empty(gameId) && !FP.empty(roomId) && !FP.empty(url)) {
                    matchContext.setRoomId(roomId);
                    matchContext.setUrl(url);
                    TeamGameMatchController.this.notifyTeamMatchFinish("", gameId, modeId, roomId, url, teamMembers);
                }
                // No match page is opened on this path, so the session ends right after the room
                // is handled, even on success.
                closeMatch();
            }

            @Override
            public void onError(long iErrCode) {
                mDialogLinkManager.dismissDialog();
                MLog.info(TAG, "获取游戏房间信息失败，code=%d", iErrCode);
                // Only this one error code shows a toast; any other code closes without a message.
                if (iErrCode == 10000L) {
                    ToastUtils.showToast(mContext, ResourceUtils.getString(R.string.interfacegame), Toast.LENGTH_SHORT);
                }
                closeMatch();
            }
        });
    }

    /**
     * The game's team template becomes the mode code before the module is built, so module init
     * already sees it.
     */
    public void handleSingleModeTeamMatch() {
        throwgame.ifgame("teamGameMatch", "handleSingleModeTeamMatch");
        matchContext.setMultiModeCode(matchContext.getGameInfo().getTeamTemplate());
        prepareModule();
        openTeamMatchWindow();
    }


    /**
     * A mode code of -1 opens the mode center so a mode can be picked; any other code goes
     * straight to the match page after the mode is saved for the game id.
     */
    public void handleMultiModeTeamMatch() {
        throwgame.ifgame("teamGameMatch", "handleMultiModeTeamMatch");
        GameInfo gameInfo = matchContext.getGameInfo();
        int modeId = matchContext.getMultiModeCode();
        prepareModule();
        if (modeId == -1) {
            openModeCenter(matchContext);
        } else {
            // From home, the requested mode must be available, and if it is not the match is closed
            // without opening anything. The resolved id replaces the requested one.
            if (matchContext.getFrom() == GameContextDef.JoinFrom.FROM_HOME) {
                GameModeInfo availModeInfo = gameInfo.getMultiModeInfo().findAvailModeById(modeId);
                if (availModeInfo == null) {
                    closeMatch();
                    return;
                }
                modeId = availModeInfo.getId();
                matchContext.setMultiModeCode(modeId);
            }
            // Saving the mode lets onModeCenterAction find it later through
            // GameModeSP.getGameSelectedMode.
            GameModeSP.setGameSelectedMode(gameInfo.gid, modeId);
            openTeamMatchWindow();

            // Any mode-center controller still held is hidden and released, which also lets
            // onMatchClosed act on later closes.
            if (modeCenterController != null) {
                modeCenterController.hide();
                modeCenterController = null;
            }
        }
    }


    /**
     * Message.obtain takes a Message from Android's pool instead of allocating a new one.
     */
    private void hideNotifyToast() {
        Message msg = Message.obtain();
        msg.what = BaseMsgDef.MSG_HIDE_NOTIFY_TOAST;
        sendMessage(msg);
    }

    /**
     * 模式选择的监听
     */
    private com.yy.game.gamemodule.teamgame.modecenter.TeamModeCenterListener modeSelectListener = new com.yy.game.gamemodule.teamgame.modecenter.TeamModeCenterListener() {
        // Handles a mode picked in the mode center by rewriting the context (no team id, chosen
        // mode, no open animation, an INVITE_FRIEND_OPEN_ROOM action) and reopening the match
        // page. It returns early when a match window is already showing or any service it needs is
        // missing.
        @Override
        public void onModeChosen(GameModeInfo info) {
            if (getCurrentWindow() instanceof com.yy.game.gamemodule.teamgame.teammatch.ui.TeamMatchWindowBase) {
                MLog.info(TAG, "重复从模式选择页进入组队页");
                return;
            }
            if (teamModule == null || teamModule.getServices() == null || teamModule.getServices().pageProvider() == null || teamModule.getServices().inviteService() == null) {
                return;
            }
            // The team id is cleared so the context carries no team from before the mode choice.
            matchContext.setTeamId(null);
            matchContext.setMultiModeCode(info.getId());
            matchContext.setWithAnim(false);
            ModeCenterAction action = new ModeCenterAction(ModeCenterAction.INVITE_FRIEND_OPEN_ROOM);
            matchContext.setExt(action);
            TeamPageProvider provider = teamModule.getServices().pageProvider();
            // The sub mode is selected before shareInfo is read, so the invite service gets the
            // provider's share info after the mode change.
            provider.selectSubMode(info.getId());
            teamModule.getServices().inviteService().updateShareData(provider.shareInfo());
            openTeamMatchWindow();
            // Saved so a later onModeCenterAction reopens with this same mode.
            GameModeSP.setGameSelectedMode(matchContext.getGameInfo().getGid(), info.getId());
        }

        @Override
        public void onModeCenterAction(ModeCenterAction action) {
            if (action == null) {
                return;
            }
            if (getCurrentWindow() instanceof com.yy.game.gamemodule.teamgame.teammatch.ui.TeamMatchWindowBase) {
                MLog.info(TAG, "重复从模式选择页进入组队页");
                return;
            }
            int modeId = GameModeSP.getGameSelectedMode(matchContext.getGameInfo().getGid());
            GameModeInfo availModeInfo = matchContext.getGameInfo().getMultiModeInfo().findAvailModeById(modeId);
            if (availModeInfo == null) {
                return;
            }
            matchContext.setTeamId(null);
            matchContext.setMultiModeCode(availModeInfo.getId());
            matchContext.setExt(action);
            matchContext.setWithAnim(false);
            teamModule.getServices().pageProvider().selectSubMode(modeId);
            TeamPageProvider provider = teamModule.getServices().pageProvider();
            teamModule.getServices().inviteService().updateShareData(provider.shareInfo());
            openTeamMatchWindow();
        }

        @Override
        public void onModeCenterBack() {
            if (modeCenterController != null) {
                modeCenterController.hide();
                modeCenterController = null;
            }
            closeMatch();
        }

        @Override
        public void onModeCenterClose() {

        }
    };

    /**
     * 进入玩法模式中心
     */
    private void openModeCenter(GameTeamMatchContext context) {
        // Builds the mode-center context from the match context's source and game info and keeps
        // the controller in modeCenterController, which tells matchCallback that a mode center is
        // open; the module must already be prepared because its services are passed in.
        TeamModeCenterContext param = new TeamModeCenterContext(context.mFrom);
        param.updateGameInfo(context.getGameInfo());
        modeCenterController = new TeamModeCenterController(getEnvironment(), param, teamModule.getServices(), modeSelectListener);
        modeCenterController.show();
    }

    /**
     * Created on first use by getModuleFactory and then reused for every module.
     */
    private ModuleFactory moduleFactory;

    private ModuleFactory getModuleFactory() {
        if (moduleFactory == null) {
            moduleFactory = new ModuleFactory();
        }
        return moduleFactory;
    }

    /**
     * An inner, non-static class, so create can call the controller's getEnvironment for each
     * module it builds.
     */
    public class ModuleFactory {
        @NonNull
        com.yy.game.gamemodule.teamgame.teammatch.module.TeamModule create(GameInfo gameInfo, TeamMatchResultCallback controller) {
            // Multi-mode games get the MultiModeTeamModule; all others get SingleModeTeamModule.
            if (TeamModeHelper.isMultiMode(gameInfo)) {
                return new MultiModeTeamModule(getEnvironment(), controller);
            } else {
                return new SingleModeTeamModule(getEnvironment(), controller);
            }
        }
    }
}
