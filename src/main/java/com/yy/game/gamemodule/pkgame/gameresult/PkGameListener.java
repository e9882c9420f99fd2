/*
 * Reacts to each step of a rematch invite on the result screen and shares inviteState and pkId
 * with the controller. When the invite request returns, it sets the waiting status, rejects full
 * or maintaining games, and otherwise records the invite and sends it as an IM message. Accept
 * responses and accepted notices start the PK game, a declined notice cancels the invite, and a
 * failure only closes the PK dialog.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.appsflyer.AppsFlyerEvent;
import com.yy.appbase.appsflyer.AppsFlyerHelper;
import com.yy.appbase.im.GameMessageModel;
import com.yy.appbase.ui.toast.TopToastUtils;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.game.R;
import com.yy.hiyo.game.base.BaseGameReqBean;
import com.yy.hiyo.game.base.GameNotificationDef;
import com.yy.hiyo.game.base.IMGamePkAcceptNotifyBean;
import com.yy.hiyo.game.base.IMGamePkCancelNotifyBean;
import com.yy.hiyo.game.base.IMGamePkNotifyBean;
import com.yy.hiyo.game.base.IMGameResBean;
import com.yy.hiyo.game.base.IMPKAcceptResBean;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameInviteService;
import com.yy.hiyo.game.service.callback.IIMPKGameListener;
import com.yy.hiyo.im.ImDataFactory;
import com.yy.hiyo.im.ImService;
import com.yy.hiyo.im.base.ImMsgReqParam;

class PkGameListener implements IIMPKGameListener {
    final GameResultWindowController view;

    PkGameListener(GameResultWindowController view) {
        this.view = view;
    }

    @Override
    public void onPkGameImPkRes(IMGameResBean resBean) {
        // The dialog is hidden before any check, so it closes even when no listener is set.
        view.hidePkDialog();
        if (view.listener != null) {
            view.listener.showInviteStatus(GameDef.PKGameInviteStatus.WAIT_OPPOENT);

            // State 2 and the new pkId are set before the error codes are checked; codes 1011 and
            // 1010 then clear pkId and set the state to 0.
            view.inviteState = 2;
            view.pkId = resBean.getPkId();

            IGameInfoService gameInfoService = view.getServiceManager().getService(IGameInfoService.class);
            final GameInfo gameInfo = gameInfoService.getGameInfoByGid(resBean.getGameId());
            // An unknown game id ends here, with the waiting status already shown and state 2
            // kept.
            if (gameInfo == null)
                return;

            // Code 1011 shows the game-full toast and posts GAME_FULL, while 1010 shows the
            // maintaining toast and posts GAME_MAINTAINING; both switch the status back to
            // play-again.
            if (resBean.getCode() == 1011L) {
                view.pkId = "";
                TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.toast_game_full), 1);
                if (view.listener != null) {
                    view.listener.showInviteStatus(GameDef.PKGameInviteStatus.PLAY_AGAIN);
                    view.inviteState = 0;
                }
                Notification msgFull = Notification.obtain(GameNotificationDef.GAME_FULL);
                NotificationCenter.getGlobalInstance().notify(msgFull);
                return;
            } else if (resBean.getCode() == 1010L) {
                view.pkId = "";
                TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.toast_game_maintaining), 1);
                if (view.listener != null) {
                    view.listener.showInviteStatus(GameDef.PKGameInviteStatus.PLAY_AGAIN);
                    view.inviteState = 0;
                }
                Notification msgFull = Notification.obtain(GameNotificationDef.GAME_MAINTAINING);
                NotificationCenter.getGlobalInstance().notify(msgFull);
                return;
            }
            // The local invite record is added only when the screen is not native; native screens
            // still send the IM message below.
            if (!view.isNative) {
                IGameInviteService gameInviteService = view.getServiceManager().getService(IGameInviteService.class);
                gameInviteService.addGameInvite(gameInfo, AccountUtil.getUid(), resBean.getTargetUid(), view.pkId, 1,
                        System.currentTimeMillis(), 0, resBean.isGoldGame());
            }

            MLog.info("GameResultWindowController", "开始发送邀请");
            final GameMessageModel gameMessageModel = new GameMessageModel();
            gameMessageModel.setPkId(view.pkId);
            gameMessageModel.setType(0);
            gameMessageModel.setToUserId(resBean.getTargetUid());

            gameMessageModel.setGameId(resBean.getGameId());

            gameMessageModel.setGameName(gameInfo.getGname());
            gameMessageModel.setGameVersion(StringUtils.safeParseInt(gameInfo.getModulerVer()));
            gameMessageModel.setInviteType(1);
            gameMessageModel.setGoldGame(resBean.isGoldGame());
            // from is 1 on native screens and 0 otherwise; the sender's nick, avatar and sex are
            // filled only when my user info is present.
            gameMessageModel.setFrom(view.isNative ? 1 : 0);
            if (view.roomProvider.getRoomData().getMyUserInfo() != null) {
                gameMessageModel.setFromUserName(view.roomProvider.getRoomData().getMyUserInfo().getNick());
                gameMessageModel.setFromUserAvatar(view.roomProvider.getRoomData().getMyUserInfo().getAvatar());
                gameMessageModel.setFromUserSex(view.roomProvider.getRoomData().getMyUserInfo().getSex());
            }

            // Building and sending the IM message runs on a worker thread; a null param from the
            // factory means nothing is sent.
            YYTaskExecutor.execute(() -> {
                ImMsgReqParam param = ImDataFactory.INSTANCE.sendPkMsg(gameMessageModel);
                if (param != null) {
                    ImService imService = view.getServiceManager().getService(ImService.class);
                    imService.getSendService().sendOldIMHttpMsg(param, null);
                }
            });
            AppsFlyerHelper.INSTANCE.reportEvent(new AppsFlyerEvent(AppsFlyerEvent.INVITE_GAME_NUM));
            // onPkInviteSent runs only with a non-empty pkId, while the invite event above is
            // reported either way.
            if (!StringUtils.isEmpty(view.pkId))
                view.onPkInviteSent();
        }
    }

    @Override
    public void onPkAcceptRes(IMPKAcceptResBean acceptResBean) {
        // This side starts the game from the accept response's pk id, game id, resource url and
        // room id, passing false where an accepted notice passes true, then tells the controller
        // through onPkAccepted.
        view.startPkGame(acceptResBean.getPkId(), acceptResBean.getGameId(), acceptResBean.getResource().getUrl(),
                acceptResBean.getResource().getRoomid(), false, acceptResBean.isGoldGame());
        view.onPkAccepted();
    }

    @Override
    public void onPKGameNotify(IMGamePkNotifyBean notifyBean) {
    }

    @Override
    public void onPKGameAccptNotify(final IMGamePkAcceptNotifyBean notifyBean) {
        // Notices are handled on the main thread; the dialog is hidden in both cases, and a
        // declined notice cancels the invite by its pkId.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                view.hidePkDialog();
                if (notifyBean.isAccept()) {
                    view.startPkGame(notifyBean.getPkId(), notifyBean.getGameId(), notifyBean.getResource().getUrl(),
                            notifyBean.getResource().getRoomid(), true, notifyBean.isGoldGame());
                } else {
                    view.cancelPkInvite(notifyBean.getPkId());
                }
            }
        });
    }

    @Override
    public void onPKGameCancelNotify(IMGamePkCancelNotifyBean cancelNotifyBean) {
        // Only logs, and only when debug output is enabled; a cancel notice changes no state.
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("GameResultWindowController", "onPKGameCancelNotify");

        }

    }

    @Override
    public void onPkCancelRes() {
        //取消邀请的返回
    }

    @Override
    public void onPkFail(BaseGameReqBean baseBean) {
        // A failed request only closes the PK dialog; inviteState and pkId keep their values.
        view.hidePkDialog();
    }
}
