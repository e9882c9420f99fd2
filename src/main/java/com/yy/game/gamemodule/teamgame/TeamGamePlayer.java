package com.yy.game.gamemodule.teamgame;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.im.GameMessageModel;
import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.GamePlayer;
import com.yy.game.module.gameroom.dogame.MessageBarrageViewController;
import com.yy.game.module.gameroom.ui.GameRoomWindow;
import com.yy.game.module.gameroom.ui.GameWindow;
import com.yy.hiyo.game.base.CocoViewBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.teamgame.TeamGamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

/**
 * The player of a team game (module 4), joined once its team match has finished: the play runs on
 * the Cocos game player in its game window with the room's danmu, which the room's chat barrages
 * reach (TeamBarrageReceiver, DanmuDispatchTask), the user's own as well; the load's result is reported
 * with its time.
 */
public class TeamGamePlayer extends GamePlayer {
    private static final String TAG = "TeamGamePlayer";
    TeamGamePlayContext playContext;
    /** The room's danmu: one danmu player (barrage lanes) for the game. */
    MessageBarrageViewController danmuManager;
    /** Hears the room's chat barrages while the play lasts. */
    private final TeamBarrageReceiver messageReceiver = new TeamBarrageReceiver(this);
    private GameWindow window;
    private long loadStart;

    public TeamGamePlayer(Environment environment, IGameLifecycle lifecycle) {
        super(environment, lifecycle);
    }

    @Override
    public int startGame(GameInfo gameInfo, GamePlayContext context) {
        if (!(context instanceof TeamGamePlayContext)) {
            MLog.error(TAG, "team game %s joined without a team play context", gameInfo.gid);
            return 1;
        }
        setPlayContext(context);
        playContext = (TeamGamePlayContext) context;
        lifecycle.onJoinGame(context);
        TeamGameReport.reportLoad(playContext);
        // A barrage typed in the game goes to the room; the room's server hands it back to the danmu.
        danmuManager = new MessageBarrageViewController(text -> {
            UserInfoBean me = getServiceManager().getService(IUserInfoService.class).getUserInfo(AccountUtil.getUid(), null);
            if (!TextUtils.isEmpty(text) && me != null) {
                getServiceManager().getService(IGameMessageService.class).sendMsgReqBroadcast(playContext.getRoomId(), me, text);
            }
        }, getEnvironment());
        loadStart = System.currentTimeMillis();
        launchGame(context);
        TeamGameReport.reportShow(playContext);
        getServiceManager().getService(IGameMessageService.class).addGameMessageListener(messageReceiver);
        lifecycle.onPlayGameStart(context);
        return 0;
    }

    @Override
    public int continueGame(GameInfo gameInfo, GamePlayContext context) {
        return window == null ? startGame(gameInfo, context) : 0;
    }

    @Override
    public void leaveGame(ILeaveGameCallback callback) {
        GameInfo info = currentGameInfo();
        exit(0);
        if (callback != null) {
            callback.onGameLeaved(info, playContext);
        }
    }

    private void exit(int code) {
        if (window == null) {
            return;
        }
        getServiceManager().getService(IGameMessageService.class).removeGameMessageListener(messageReceiver);
        lifecycle.onPreGameExit(playContext);
        TeamGameReport.reportExit(playContext);
        window = null;
        onExited(code);
    }

    /** The game window, the room's danmu over the game. */
    @Override
    protected GameWindow createWindow() {
        window = new GameRoomWindow(mContext, this);
        window.getExtLayer().addView(danmuManager.createBarrageView(playContext.getGameInfo()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return window;
    }

    @Override
    public void onEngineStart() {
        TeamGameReport.reportLoadSuccess(playContext, loadStart);
        super.onEngineStart();
    }

    @Override
    public synchronized void onGameLoadError(GamePlayContext context, int errCode) {
        TeamGameReport.reportLoadFail(playContext, loadStart);
        super.onGameLoadError(context, errCode);
    }

    @Override
    public boolean isPlaying() {
        return window != null;
    }

    @Override
    public CocoViewBean getCocoViewBean() {
        return null;
    }

    @Override
    public void receiveGameMessage(GameMessageModel message) {
        MLog.info(TAG, "game message %s", message);
    }
}
