/*
 * Game room bar controller that owns the barrage overlay and the barrage input dialog.
 * createBarrageView makes or reuses the one MessageBarrageView and stores the GameInfo. The view's
 * button or showInputDialog opens a single, lazily made BarrageInputDialog on the main thread.
 * Sent text comes back through sendMessage, goes to the GameBarrageListener and, outside team and
 * 2V2 modes, is also shown locally. Quick messages and the barrage's top margin can be pushed in
 * at any time, but the margin only once the view exists.
 */
package com.yy.game.module.gameroom.dogame;

import com.google.gson.annotations.SerializedName;
import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.IUserInfoService;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ImeUtil;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.json.JsonParser;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.helper.GameModeHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageBarrageViewController extends com.yy.game.gamemodule.base.ui.GameRoomBarController implements MessageSendListener, GameBarBuilder {

    /**
     * Made once and reused; null until createBarrageView gets a non-null GameInfo.
     */
    MessageBarrageView messageBarrageView;
    private BarrageInputDialog barrageInputDialog;
    private GameBarrageListener barrageListener;
    private GameInfo gameInfo;
    private List<String> quickMessages;

    public MessageBarrageViewController(GameBarrageListener listener, Environment env) {
        super(listener, env);
        this.barrageListener = listener;
    }

    public MessageBarrageView createBarrageView(GameInfo gameInfo) {
        if (gameInfo == null) {
            MLog.warn("MessageBarrageViewController", "create MessageBarrageView with gameInfo is null");
            return null;
        }
        // Stored before the view is made; sendMessage does nothing until this is set.
        this.gameInfo = gameInfo;
        if (messageBarrageView == null) {
            messageBarrageView = new MessageBarrageView(mContext);
        }
        messageBarrageView.setButtonVisible(gameInfo.isQuickNews());
        messageBarrageView.setListener(new MessageBarrageView.OnBarrageClickListener() {
            @Override
            public void onBarrageClick() {
                // Opened from the view's button without raising the keyboard, unlike the public
                // showInputDialog.
                showInputDialog(false);
            }
        });
        return messageBarrageView;
    }

    /** The room's danmu player (the team game's name for the barrage view made for the game). */
    public com.yy.game.module.gameroom.danmu.DanmuPlayer getDanmuPlayer(GameInfo gameInfo) {
        // The argument is not read, and the result is null before createBarrageView has made the
        // view.
        return messageBarrageView;
    }

    public void showInputDialog() {
        showInputDialog(true);
    }

    private void showInputDialog(final boolean isAutoShowKeyboard) {
        // Posted so that creating and showing the dialog always runs on the main thread, whatever
        // thread calls this.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (barrageInputDialog == null) {
                    // The dialog is created once and reused, so this list is only its first one;
                    // later lists arrive through setQuickMessages.
                    barrageInputDialog = new BarrageInputDialog(getActivity(), MessageBarrageViewController.this, quickMessages);
                    barrageInputDialog.setQuickMessages(quickMessages);
                }
                barrageInputDialog.setAutoShowKeyboard(isAutoShowKeyboard);
                // Refreshed on every show so quick-message reports carry the current gid, or an
                // empty string when there is no game.
                barrageInputDialog.setGameId(gameInfo != null ? gameInfo.getGid() : "");
                mDialogLinkManager.showTransparentDialog(barrageInputDialog);
            }
        });

    }

    @Override
    public void onWindowDetach(AbstractWindow window) {
        super.onWindowDetach(window);
        if (mDialogLinkManager != null) {
            // Hides the keyboard and dismisses any open dialog so neither outlives the room
            // window.
            ImeUtil.hideIME(getActivity());
            mDialogLinkManager.dismissDialog();
        }
    }

    @Override
    public void sendMessage(String msg) {
        if (gameInfo == null) {
            return;
        }
        if (barrageListener != null) {
            barrageListener.onSendMessageBarrage(msg);
            // Team and 2V2 rooms get no local echo; in other rooms the sender's own barrage is
            // shown at once with their avatar and colour value -1.
            if (gameInfo != null && !GameModeHelper.isTeamMode(gameInfo) && !GameModeHelper.is2V2Mode(gameInfo)) {
                IUserInfoService service = getServiceManager().getService(IUserInfoService.class);
                // No callback is passed, so only the result returned right away is used; a null
                // result shows nothing.
                UserInfoBean userInfoBean = service.getUserInfo(AccountUtil.getUid(), null);
                if (userInfoBean != null && messageBarrageView != null) {
                    messageBarrageView.showBarrage(userInfoBean.getAvatar(), msg, -1);
                }
            }
        }
    }

    public void setQuickMessages(List<String> quickMessages) {
        // A new list is always built, so later changes to the caller's list do not reach the
        // dialog; null gives an empty list, and 7 messages keep only indexes 0 to 4.
        List<String> myQuickMessages = new ArrayList<>();
        if (quickMessages != null) {
            if (quickMessages.size() > 5) {
                myQuickMessages.addAll(quickMessages.subList(0, 5));
            } else {
                myQuickMessages.addAll(quickMessages);
            }
        }
        this.quickMessages = myQuickMessages;
        if (barrageInputDialog != null) {
            barrageInputDialog.setQuickMessages(myQuickMessages);
        }
    }


    /**
     * JSON shape read by updateBarrageMarginTop, e.g. {"barrageMarginTop": 120} gives marginTop
     * 120.
     */
    public static class BarrageMarginConfig {
        @SerializedName("barrageMarginTop")
        public int marginTop;
    }

    public void updateBarrageMarginTop(final String json) {
        // Parsing runs on the background executor and only the layout change is posted to the main
        // thread; empty JSON or a null parse result leaves the margin unchanged.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MLog.info("MessageBarrageViewController", "updateBarrageViewPosition json:%s", json);
                if (StringUtils.isNotEmpty(json)) {
                    final BarrageMarginConfig config = JsonParser.parseJsonObject(json, BarrageMarginConfig.class);
                    if (config != null) {
                        YYTaskExecutor.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Needs messageBarrageView to exist when this runs, so
                                // createBarrageView must already have made it.
                                messageBarrageView.updateMarginTop(config.marginTop) ;
                            }
                        });
                    }
                }
            }
        });
    }

}
