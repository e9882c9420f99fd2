/*
 * Runs the mode-selection window of a multi-mode game and turns what the user does there into
 * calls on a ModeCenterListener. showModeCenter checks its inputs, pushes the window, and fills it
 * with the background, mode list, invite and share data, team entry, user info and,
 * asynchronously, play and win counts. The window reports clicks back through the
 * IModeCenterCallback methods, which emit ModeCenterAction objects with codes 0, 1, 2 or 4 or a
 * chosen GameModeInfo, and most of them hide the float animation. modeWindow is set only between
 * showModeCenter and hideModeCenter, and late callbacks check it.
 */
package com.yy.game.gamemodule.teamgame.modecenter;

import android.text.TextUtils;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.core.DefaultWindowController;
import com.yy.appbase.kvo.FindFriend;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.kvomodule.module.UserInfoModule;
import com.yy.appbase.service.IWebService;
import com.yy.appbase.ui.toast.TopToastUtils;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.SettingFlags;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.modecenter.ifgame.WinPlayLoader;
import com.yy.game.gamemodule.teamgame.modecenter.model.InviteShareBundle;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeCenterAction;
import com.yy.game.gamemodule.teamgame.modecenter.model.GameCountInfo;
import com.yy.game.gamemodule.teamgame.modecenter.model.GameModeItem;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeItem;
import com.yy.game.gamemodule.teamgame.modecenter.forgame.HiidoReporter;
import com.yy.game.gamemodule.teamgame.modecenter.intgame.ModeCenterView;
import com.yy.game.gamemodule.teamgame.modecenter.window.IModeCenterCallback;
import com.yy.game.gamemodule.teamgame.modecenter.intgame.ModeCenterWindow;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.gamemodule.teamgame.teammatch.service.TeamServiceManager;
import com.yy.game.module.gameinvite.panel.InvitePanel;
import com.yy.game.module.gameinvite.panel.item.ChannelItem;
import com.yy.game.module.gameinvite.panel.item.FriendItem;
import com.yy.game.module.gameinvite.panel.listener.InvitePanelListener;
import com.yy.hiyo.channel.base.bean.JoinedChannelInfo;
import com.yy.hiyo.game.base.config.GameShareConfig;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.hiyo.game.base.gamemode.MultiModeInfo;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;
import com.yy.hiyo.game.base.teamgame.utils.GameModeSP;
import com.yy.hiyo.game.kvomodule.GameInfoModule;
import com.yy.webservice.WebEnvSettings;

import java.util.ArrayList;
import java.util.List;

public class ModeCenterController extends DefaultWindowController implements IModeCenterCallback {
    private ModeCenterContext gameContext;
    private ModeCenterListener listener;
    private WinPlayLoader modeLoader;
    /**
     * Null whenever the center is not showing; a non-null value makes showModeCenter refuse to
     * open a second window.
     */
    private ModeCenterWindow modeWindow;
    /**
     * Never reassigned and checked in showModeCenter, so the helpers run from there and the
     * window's callbacks use it without a null check.
     */
    private TeamServiceManager teamService;

    public ModeCenterController(Environment environment, ModeCenterContext context, TeamServiceManager teamService, ModeCenterListener modeCenterListener) {
        super(environment);
        this.gameContext = context;
        this.listener = modeCenterListener;
        this.teamService = teamService;
        // Created once here and reused by every loadModes call.
        this.modeLoader = new WinPlayLoader();
    }

    public void showModeCenter() {
        if (this.modeWindow != null) {
            MLog.error("ModeCenterController", "mode center is showing");
        } else if (!isContextAvailable()) {
            MLog.error("ModeCenterController", "context is not available");
        } else if (this.teamService == null) {
            MLog.error("ModeCenterController", "team service manager is null");
        } else {
            // modeWindow is set before the push, so it is already available if the push attaches
            // the window and onWindowAttach runs.
            this.modeWindow = createWindow();
            this.mWindowMgr.pushWindow(this.modeWindow, true);
            // Multi-mode info is null-checked only for the background; bindModeList reads its mode
            // list unchecked, so a game opened here must carry multi-mode info.
            MultiModeInfo multiModeInfo = this.gameContext.getGameInfo().getMultiModeInfo();
            if (multiModeInfo != null) {
                this.modeWindow.setBackground(multiModeInfo.getBgColor(), multiModeInfo.getMatchBgUrl());
            }
            bindModeList();
            updateTeamStatus();
            bindUserInfo();
            loadModes();
        }
    }

    public void hideModeCenter() {
        if (this.modeWindow != null) {
            this.modeWindow.hideFloatAnimation();
            this.mWindowMgr.popWindow(false, this.modeWindow);
        }
        // Clearing the field even when no window is shown makes a repeated call harmless and makes
        // a late loadModes result skip the window.
        this.modeWindow = null;
    }

    private boolean isContextAvailable() {
        if (this.gameContext == null) {
            return false;
        }
        if (this.gameContext.getGameInfo() == null) {
            return false;
        }
        return true;
    }

    private ModeCenterWindow createWindow() {
        return new ModeCenterView(this.mContext, this, "ModeCenterWindow");
    }

    @Override
    public void onWindowAttach(AbstractWindow window) {
        super.onWindowAttach(window);
        showTeamTipIfNeeded();
    }

    @Override
    public void onWindowDetach(AbstractWindow window) {
        super.onWindowDetach(window);
        // Any detach, whether from hideModeCenter or from elsewhere, is reported to the listener
        // as a close.
        if (this.listener != null) {
            this.listener.onClose();
        }
    }

    protected boolean onWindowBackKeyEvent() {
        if (this.listener != null) {
            this.listener.onBack();
        }
        // Returns true even without a listener, so the back key is always reported as handled here
        // and the listener decides what back does.
        return true;
    }

    @Override
    public void onBackClick() {
        if (this.listener != null) {
            this.listener.onBack();
        }
    }

    @Override
    public void onTeamClick() {
        if (this.modeWindow != null) {
            this.modeWindow.hideFloatAnimation();
            if (this.gameContext != null) {
                // The same guide string that decides the team entry's visibility is used as the
                // page URL; it is read now, and the page is opened from a posted main-thread task.
                final String url = this.teamService.getTeamInfoService().getModeCenterGuide(this.gameContext.getGameInfo().getGid());
                YYTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        WebEnvSettings settings = new WebEnvSettings();
                        settings.url = url;
                        settings.usePageTitle = true;
                        settings.isFullScreen = false;
                        settings.disablePullRefresh = true;
                        settings.backBtnResId = R.drawable.K;
                        settings.webviewFeature = 1;
                        IWebService webService = ModeCenterController.this.getServiceManager().getService(IWebService.class);
                        if (webService != null) {
                            webService.loadUrl(settings);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onModeItemClick(ModeItem seekGameModeResEvent) {
        // Type 3 creates a team (action code 0), and types 1 and 2 pick a mode only when the item
        // is a GameModeItem; any other type only hides the float animation.
        int result = seekGameModeResEvent.getType();
        if (result == 3) {
            if (this.listener != null) {
                ModeCenterAction action = new ModeCenterAction(0);
                this.listener.onAction(action);
            }
            HiidoReporter.reportCreateTeam(this.gameContext, collectInvitedFriends());
        } else if ((result == 1 || result == 2) && (seekGameModeResEvent instanceof GameModeItem)) {
            GameModeInfo modeInfo = ((GameModeItem) seekGameModeResEvent).getGameModeInfo();
            if (modeInfo != null) {
                // For example, status 2 or 1 shows an error toast and selects nothing, while
                // status 0 or 3 reaches onModeSelected; in every case the click is still passed to
                // reportModeClick, even when modeInfo is null.
                if (modeInfo.getStatus() == 2) {
                    TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.bU), 0);
                } else if (modeInfo.getStatus() == 1) {
                    TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.transientgame), 0);
                } else if (this.listener != null) {
                    this.listener.onModeSelected(modeInfo);
                }
            }
            HiidoReporter.reportModeClick(this.gameContext, modeInfo, collectInvitedFriends());
        }
        if (this.modeWindow != null) {
            this.modeWindow.hideFloatAnimation();
        }
    }

    @Override
    public void onInviteFriendClick(InviteFriendData inviteFriendData) {
        // The float animation is hidden only when a listener exists; with no listener the click
        // has no effect.
        if (this.listener != null) {
            ModeCenterAction action = new ModeCenterAction(2);
            action.setInviteFriendData(inviteFriendData);
            this.listener.onAction(action);
            if (this.modeWindow != null) {
                this.modeWindow.hideFloatAnimation();
            }
        }
    }

    public void onJoinedChannelClick(JoinedChannelInfo channel) {
        if (this.listener != null) {
            // Code 4 carries a joined channel and is also reached from the invite panel's channel
            // choice.
            ModeCenterAction action = new ModeCenterAction(4);
            action.setChannelInfo(channel);
            this.listener.onAction(action);
            if (this.modeWindow != null) {
                this.modeWindow.hideFloatAnimation();
            }
        }
    }

    @Override
    public void onShareClick(int mConnType) {
        if (this.listener != null) {
            // Code 1 carries the connection type that the window passes in, stored through
            // setMode.
            ModeCenterAction action = new ModeCenterAction(1);
            action.setMode(mConnType);
            this.listener.onAction(action);
            if (this.modeWindow != null) {
                this.modeWindow.hideFloatAnimation();
            }
        }
    }

    @Override
    public void onMoreFriendsClick() {
        showInvitePanel();
        if (this.modeWindow != null) {
            this.modeWindow.hideFloatAnimation();
        }
    }

    @Override
    public void onModeItemBind(GameModeItem modeItem) {
        if (modeItem != null) {
            // isGuideGame is true when no selected mode has been stored for this game (-1).
            boolean isFirstTime = isFirstTimePlay();
            boolean isGuideGame = GameModeSP.getGameSelectedMode(this.gameContext.getGameInfo().getGid()) == -1;
            GameModeInfo modeInfo = modeItem.getGameModeInfo();
            // modeInfo is read without a null check, so every bound item must carry mode info.
            int enableStatus = modeInfo.getStatus();
            // Status 3 marks a guide mode for a player who has played but never chosen a mode
            if (enableStatus == 0 || enableStatus == 3) {
                // A 0 or 3 becomes 3 only for a guide game that has already been played and has
                // guide type 2; otherwise it becomes 0, so a never-played game keeps 0. Statuses 1
                // and 2 pass through unchanged.
                if (!isGuideGame || isFirstTime || modeInfo.getGuideType() != 2) {
                    enableStatus = 0;
                } else {
                    enableStatus = 3;
                }
            }
            modeItem.setStatus(enableStatus);
            boolean route = false;
            // The flag needs a first play while a 3 needs a previous play, so an item never ends
            // with both. For example, never played, no stored mode, guide type 1 and status 0 give
            // status 0 and a true flag.
            if (isGuideGame && enableStatus != 2 && enableStatus != 1 && isFirstTime && modeInfo.getGuideType() == 1) {
                route = true;
            }
            modeItem.setFlag(route);
        }
    }

    private boolean isFirstTimePlay() {
        // Defaults to true when the game info module is unavailable, so the game is then treated
        // as never played.
        boolean isFirst = true;
        GameInfoModule infoModule = KvoModuleManager.getModule(GameInfoModule.class);
        if (infoModule != null) {
            isFirst = !infoModule.hasGamePlayed(this.gameContext.getGameInfo().getGid());
        }
        return isFirst;
    }

    private void bindUserInfo() {
        // Shows the user of the current account, looked up by AccountUtil's uid.
        UserInfoKS userInfo = KvoModuleManager.getModule(UserInfoModule.class).getUserInfo(AccountUtil.getUid(), null);
        this.modeWindow.setUserInfo(userInfo);
    }

    private void loadModes() {
        this.modeLoader.load(this.gameContext.getGameInfo().getGid(), new WinPlayLoader.Callback() {
            @Override
            public void onSuccess(GameCountInfo response) {
                // The result can arrive after hideModeCenter, so the field is read again and the
                // window is skipped when it is null.
                if (ModeCenterController.this.modeWindow != null) {
                    ModeCenterController.this.modeWindow.setCounts(response.getTotalCount(), response.getWinCount());
                }
            }

            @Override
            public void onFail(String url) {
                if (ModeCenterController.this.modeWindow != null) {
                    // A failed load shows zero games and zero wins instead of leaving the counts
                    // unset.
                    ModeCenterController.this.modeWindow.setCounts(0, 0);
                }
            }
        });
    }

    private void showInvitePanel() {
        // A new panel is built on every click. Its selections reuse the direct-click handlers, so
        // they become action 2 or 4 and then close the panel without animation. Showing and hiding
        // it casts the current window to DefaultWindow, so the top window must be one.
        final InvitePanel invitePanel = this.teamService.getInviteService().createInvitePanel(false, this.mContext, this.gameContext.getGameInfo().getGid(), true);
        invitePanel.setListener(new InvitePanelListener() {
            @Override
            public void onFriendSelected(FriendItem selectResult) {
                ModeCenterController.this.onInviteFriendClick(selectResult.friend);
                ((DefaultWindow) ModeCenterController.this.getCurrentWindow()).getPanelLayer().hidePanel(invitePanel, false);
            }

            @Override
            public void onChannelSelected(ChannelItem selectResult) {
                ModeCenterController.this.onJoinedChannelClick(selectResult.channel);
                ((DefaultWindow) ModeCenterController.this.getCurrentWindow()).getPanelLayer().hidePanel(invitePanel, false);
            }
        });
        ((DefaultWindow) getCurrentWindow()).getPanelLayer().showPanel(invitePanel, true);
    }

    private void bindModeList() {
        List<GameModeInfo> infos = this.gameContext.getGameInfo().getMultiModeInfo().getModeList();
        TeamInviteServicesController.InviteFriendContainer firendContainer = this.teamService.getInviteService().getInviteContainer();
        GameShareConfig shareConfig = this.teamService.getInviteService().getGameShareConfig();
        // The mode list goes to the window together with a bundle that holds the invite service's
        // friend container and share config.
        InviteShareBundle shareList = new InviteShareBundle();
        shareList.setContainer(firendContainer);
        shareList.setShareConfig(shareConfig);
        this.modeWindow.showGameModes(infos, shareList);
    }

    private void updateTeamStatus() {
        String channelId = this.teamService.getTeamInfoService().getModeCenterGuide(this.gameContext.getGameInfo().getGid());
        // The team entry is shown exactly when the team service has a non-empty guide string for
        // this game.
        if (TextUtils.isEmpty(channelId)) {
            this.modeWindow.setCaseVisible(false);
        } else {
            this.modeWindow.setCaseVisible(true);
        }
    }

    private void showTeamTipIfNeeded() {
        String channelId = this.teamService.getTeamInfoService().getModeCenterGuide(this.gameContext.getGameInfo().getGid());
        if (!TextUtils.isEmpty(channelId)) {
            // The flag defaults to true and is cleared right after the first display, so the float
            // animation plays once until the flag is set again.
            boolean show = SettingFlags.getBoolean("team_tip_show", true);
            if (show) {
                this.modeWindow.showFloatAnimation();
                SettingFlags.setBoolean("team_tip_show", false);
            }
        }
    }

    private List<FindFriend> collectInvitedFriends() {
        // Returns null when the invite service or its friends list is missing, but an empty list
        // when the friends list is empty.
        if (this.teamService == null || this.teamService.getInviteService() == null) {
            return null;
        }
        TeamInviteServicesController.InviteFriendContainer container = this.teamService.getInviteService().getInviteContainer();
        if (container.friends == null) {
            return null;
        }
        // The loop runs over a copy of container.friends and keeps only each entry's mFriends.
        List<InviteFriendData> list = new ArrayList<>();
        list.addAll(container.friends);
        List<FindFriend> result = new ArrayList<>();
        for (InviteFriendData data : list) {
            result.add(data.mFriends);
        }
        return result;
    }
}
