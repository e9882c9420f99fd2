package com.yy.game.gamemodule.webgame;

import com.yy.appbase.im.GameMessageModel;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.cocos2d.thisgame;
import com.yy.game.gamemodule.base.bytegame;
import com.yy.game.gamemodule.base.gameview.GameViewLifecycleHandler;
import com.yy.game.module.gameroom.ui.GameWindowConfig;
import com.yy.hiyo.game.base.CocoViewBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.webgame.runtime.GameLauncher;

import java.util.HashMap;

/**
 * The web game's player: one play on the web-game runtime, in the game window (its background
 * layer, with the web top bar over the loading page), told to the lifecycle it was built with. The
 * window's stages pause the runtime while another window covers it and resume it on return. Back and close on the bar leave the game (code 1002). While it
 * plays, the game's hg.pkResult and hg.exitMiniProgram calls come to it through webgame.forgame.
 */
public class newgame extends bytegame implements WebGameTopbarListener, forgame.dogame, GameViewLifecycleHandler {
    private static final String TAG = "WebGamePlayer";
    private BackgroundLayer window;
    private WebGameTopbar topbar;
    private GameLauncher launcher;
    private forgame callApp;

    public newgame(Environment environment, IGameLifecycle lifecycle) {
        super(environment, lifecycle);
    }

    @Override
    public int dogame(GameInfo gameInfo, GamePlayContext context) {
        MLog.info(TAG, "start web game %s", gameInfo.gid);
        dogame(context);
        lifecycle.onJoinGame(context);
        lifecycle.onPreloadGame(context);
        GameWindowConfig windowConfig = new GameWindowConfig(false);
        window = new BackgroundLayer(this, windowConfig, mContext, this, AbstractWindow.WindowLayerType.USE_ALL_LAYER, windowConfig);
        window.setLifecycleHandler(this);
        window.loadGame(context, lifecycle);
        window.commonCallback().onFinish();
        topbar = new WebGameTopbar(mContext, window.getExtLayer(), this);
        topbar.setButtonsVisible(true, 0);
        topbar.setCloseVisible(true);
        mWindowMgr.pushWindow(window, false);
        thisgame config = new thisgame();
        config.dogame(gameInfo.gid);
        config.forgame(context.getGameUrl() != null ? context.getGameUrl() : gameInfo.modulerUrl);
        launcher = new GameLauncher(mContext, null);
        callApp = new forgame(getEnvironment(), ServiceManagerProxy.getService(ICocosProxyService.class), this);
        callApp.setGameInfo(gameInfo);
        launcher.startGame(config.gameParams(), new HashMap<>());
        lifecycle.onLoadGameFinish(context, 0, window);
        lifecycle.onPlayGameStart(context);
        return 0;
    }

    @Override
    public int ifgame(GameInfo gameInfo, GamePlayContext context) {
        return launcher == null ? dogame(gameInfo, context) : 0;
    }

    @Override
    public void dogame(ILeaveGameCallback callback) {
        exit(1002);
        if (callback != null) {
            callback.onGameLeaved(supergame(), dogame_3);
        }
    }

    private void exit(int code) {
        if (launcher == null) {
            return;
        }
        lifecycle.onPreGameExit(dogame_3);
        launcher.release();
        launcher = null;
        callApp.releaseGameHandler();
        mWindowMgr.popWindow(false, window);
        dogame(code);
    }

    /** The play context of the given player, for its background layer. */
    static GamePlayContext newgame(newgame player) {
        return player.floatgame();
    }

    @Override
    public GamePlayContext gameContext() {
        return floatgame();
    }

    /** Hidden (2) or paused (5) pauses the runtime, shown (3) or resumed (6) resumes it. */
    @Override
    public void onLifecycle(int stage) {
        if (launcher == null) {
            return;
        }
        if (stage == 2 || stage == 5) {
            launcher.pause();
        } else if (stage == 3 || stage == 6) {
            launcher.resume();
        }
    }

    @Override
    public boolean returngame() {
        return launcher != null;
    }

    @Override
    public CocoViewBean importgame() {
        return null;
    }

    @Override
    public void dogame(GameMessageModel message) {
        if (launcher != null) {
            launcher.sendMessage("hg.gameMessage", java.util.Collections.singletonMap("message", message), 0);
        }
    }

    /** hg.exitMiniProgram: without confirmation the game is left at once (code 1002). */
    @Override
    public void intgame(boolean confirm) {
        MLog.info(TAG, "exit mini program, confirm %s", confirm);
        if (!confirm) {
            exit(1002);
        }
    }

    /** hg.pkResult: the result the game posts. */
    @Override
    public void dogame(String resultJson) {
        MLog.info(TAG, "game result %s", resultJson);
    }

    @Override
    public void onMoreClick() {
        MLog.info(TAG, "more clicked");
    }

    @Override
    public void onBackClick() {
        exit(1002);
    }

    @Override
    public void onCloseClick() {
        exit(1002);
    }
}
