/*
 * Registers a lifecycle with the game center service and sends both kinds of invite rejection to
 * the invite handler's onGameEnd. A user's own rejection comes in as a GAME_REJECT_INVITE
 * notification handled by notify, and a timed-out invite comes through the listener installed by
 * registerInviteTimeoutListener. The lifecycle object reads and writes lastAudioMode and calls
 * inviteHelper, so both fields are shared with it.
 */
package com.yy.game.gamemodule;

import com.yy.appbase.core.DefaultController;
import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.game.gamemodule.forgame.GameInviteHandler;
import com.yy.hiyo.game.base.GameNotificationDef;
import com.yy.hiyo.game.base.IMPKAcceptResBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInviteData;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameInviteService;
import com.yy.hiyo.game.service.callback.IGameInviteTimeoutListener;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

/**
 * <p>
 *     注册游戏生命周期，处理游戏邀请的拒绝与超时
 * </p>
 */
public class GameController extends DefaultController{
    IGameCenterService gameCenterService;
    /**
     * Audio mode saved by the lifecycle when a game load finishes with any result but 1, and
     * restored when the game exits; it stays -1 until the first save.
     */
    int lastAudioMode = -1;
    GameInviteHandler inviteHelper;

    public GameController(Environment environment, IGameCenterService gameCenterService){
        super(environment);
        this.inviteHelper = new GameInviteHandler();
        this.gameCenterService = gameCenterService;
        PkGameCountReporter.INSTANCE.loadFromLocal();
        // The lifecycle field initializer runs before this constructor body, so lifecycle is
        // already built when it is registered here.
        gameCenterService.registerGameLifecycle(lifecycle);
        NotificationCenter.getGlobalInstance().register(GameNotificationDef.GAME_REJECT_INVITE, this);
    }

    private IGameLifecycle lifecycle = new GameControllerLifecycle(this);

    // 主动拒绝
    @Override
    public void notify(Notification notification) {
        super.notify(notification);
        if (notification.id == GameNotificationDef.GAME_REJECT_INVITE) {
            if (notification.extObj instanceof IMPKAcceptResBean) {
                IMPKAcceptResBean resBean = (IMPKAcceptResBean) notification.extObj;
                IGameInfoService service = getServiceManager().getService(IGameInfoService.class);
                GameInfo gameInfo = service.getGameInfoByGid(resBean.getGameId());
                // An unknown game id is logged and the handler is skipped, so no game-end handling
                // happens for that rejection.
                if (gameInfo == null) {
                    MLog.error("GameControllerNew", "GAME_REJECT_INVITE gameinfo == null");
                } else {
                    inviteHelper.onGameEnd(gameInfo);
                }
            }
        }
    }

    // 超时拒绝
    public void registerInviteTimeoutListener() {
        // Not called from the constructor, so timed-out invites reach nothing here until some
        // caller invokes this.
        IGameInviteService inviteService = getServiceManager().getService(IGameInviteService.class);
        inviteService.registerGameInviteTimeoutListener(new IGameInviteTimeoutListener() {
            @Override
            public void onGameInviteTimeout(GameInviteData data) {
                if(data != null){
                    GameInfo gameInfo = data.mGameInfo;
                    if(gameInfo != null){
                        inviteHelper.onGameEnd(gameInfo);
                    }
                }
            }
        });
    }
}
