package com.yy.game.gamemodule.webgame;

import com.yy.appbase.im.GameMessageModel;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.cocos2d.callback.ICocosViewCallback;
import com.yy.game.gamemodule.base.BaseGamePlayer;
import com.yy.game.gamemodule.base.gameview.GameViewLifecycleHandler;
import com.yy.game.growth.GameShortcutDialog;
import com.yy.game.module.gameroom.ui.GameEngineView;
import com.yy.game.module.gameroom.ui.GameEngineViewFactory;
import com.yy.game.module.gameroom.ui.GameWindowConfig;
import com.yy.hiyo.game.base.CocoViewBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

/**
 * The web game's player: one play on the game engine (its view in the game window's engine
 * container, started with the play's engine config), in the game window (its background layer,
 * with the web top bar over the loading page), told to the lifecycle it was built with, the game
 * view's open and close included. The window's stages pause the engine while another window covers
 * it and resume it on return. Back and close on the bar leave the game (code 1002). While it plays,
 * the game's hg.pkResult and hg.exitMiniProgram calls come to it through WebGameCallAppController; an exit to
 * confirm runs the growth exit flow, whose answer ShowDialogAction takes (the window's dialog, then
 * the leave, code 1001).
 */
public class WebGamePlayer extends BaseGamePlayer implements WebGameTopbarListener, WebGameCallAppController.WebGameCallAppCallback, GameViewLifecycleHandler, ICocosViewCallback {
    private static final String TAG = "WebGamePlayer";
    private BackgroundLayer window;
    private WebGameTopbar topbar;
    private GameEngineView launcher;
    /**
     * 1002 until ShowDialogAction sets another code through setExitCode. It is never reset, so a
     * set code stays for later exitWithSetCode calls.
     */
    private int exitCode = 1002;
    private WebGameCallAppController callApp;

    public WebGamePlayer(Environment environment, IGameLifecycle lifecycle) {
        super(environment, lifecycle);
    }

    @Override
    public int startGame(GameInfo gameInfo, GamePlayContext context) {
        MLog.info(TAG, "start web game %s", gameInfo.gid);
        // Set first: lifecycle calls and the background layer read the play context through
        // currentPlayContext.
        setPlayContext(context);
        lifecycle.onJoinGame(context);
        lifecycle.onPreloadGame(context);
        GameWindowConfig windowConfig = new GameWindowConfig(false);
        window = new BackgroundLayer(this, windowConfig, mContext, this, AbstractWindow.WindowLayerType.USE_ALL_LAYER, windowConfig);
        window.setLifecycleHandler(this);
        window.setTopBarGame(new com.yy.game.gamerecom.RecommendGameDialogProvider(mContext, gameInfo.gid));
        window.loadGame(context, lifecycle);
        window.commonCallback().onFinish();
        topbar = new WebGameTopbar(mContext, window.getExtLayer(), this);
        topbar.setButtonsVisible(true, 0);
        topbar.setCloseVisible(true);
        // The window is pushed before onGameViewInit, so the view exists when the lifecycle is
        // told.
        mWindowMgr.pushWindow(window, false);
        lifecycle.onGameViewInit(context);
        // A URL the caller already put in the context wins. modulerUrl is only the fallback.
        if (context.getGameUrl() == null) {
            context.setGameUrl(gameInfo.modulerUrl);
        }
        // From here launcher is non-null. isPlaying, gameWindow, onLifecycle and exit all treat
        // that as "a game is playing".
        launcher = GameEngineViewFactory.create(mContext, context);
        launcher.setCallback(this);
        callApp = new WebGameCallAppController(getEnvironment(), ServiceManagerProxy.getService(ICocosProxyService.class), this);
        callApp.setGameInfo(gameInfo);
        launcher.attach(window.engineContainer());
        // Load finish is reported with code 0 as soon as the engine is attached.
        lifecycle.onLoadGameFinish(context, 0, window);
        lifecycle.onPlayGameStart(context);
        return 0;
    }

    @Override
    public int continueGame(GameInfo gameInfo, GamePlayContext context) {
        // Only starts a play when none runs. Otherwise the given info and context are ignored and
        // 0 is returned.
        return launcher == null ? startGame(gameInfo, context) : 0;
    }

    @Override
    public void leaveGame(ILeaveGameCallback callback) {
        // The leave callback fires even when no game was playing, since exit returns early without
        // a word.
        exit(1002);
        if (callback != null) {
            callback.onGameLeaved(currentGameInfo(), currentContext);
        }
    }

    private void exit(int code) {
        // This guard makes exit run once. Back, close, the game's own exit and leaveGame can
        // follow each other safely.
        if (launcher == null) {
            return;
        }
        lifecycle.onPreGameExit(currentContext);
        launcher.exit();
        // Cleared before the window is popped, so any exit reached from the pop or detach returns
        // at the guard.
        launcher = null;
        callApp.releaseGameHandler();
        mWindowMgr.popWindow(false, window);
        lifecycle.onGameViewDetach(currentContext);
        onExited(code);
    }

    /** The play context of the given player, for its background layer. */
    static GamePlayContext playContextOf(WebGamePlayer player) {
        return player.currentPlayContext();
    }

    @Override
    public GamePlayContext gameContext() {
        return currentPlayContext();
    }

    /** The play the engine runs. */
    @Override
    public GamePlayContext getPlayContext() {
        return currentPlayContext();
    }

    /** The game window, with its dialog; null when no game plays. */
    BackgroundLayer gameWindow() {
        return launcher == null ? null : window;
    }

    /** The code the next leave of the game's own exit uses (ShowDialogAction). */
    static void setExitCode(WebGamePlayer player, long code) {
        // Narrowed from long. A code outside the int range wraps.
        player.exitCode = (int) code;
    }

    /** Leaves the game with the code set for it. */
    static void exitWithSetCode(WebGamePlayer player) {
        player.exit(player.exitCode);
    }

    /** Hidden (2) or paused (5) pauses the runtime, shown (3) or resumed (6) resumes it. */
    @Override
    public void onLifecycle(int stage) {
        // Stages that arrive before start or after exit are ignored.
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
    public boolean isPlaying() {
        return launcher != null;
    }

    @Override
    public CocoViewBean getCocoViewBean() {
        return null;
    }

    @Override
    public void receiveGameMessage(GameMessageModel message) {
        if (launcher != null) {
            // With no game playing, the message is dropped.
            launcher.getMessageInterface().sendMessage("hg.gameMessage", java.util.Collections.singletonMap("message", message), 0);
        }
    }

    /** hg.exitMiniProgram: without confirmation the game is left at once (code 1002). */
    @Override
    public void onExitMiniProgram(boolean confirm) {
        MLog.info(TAG, "exit mini program, confirm %s", confirm);
        if (confirm) {
            // currentGameInfo() is read twice. With no info, the dialog gets an empty gid.
            String gid = currentGameInfo() == null ? "" : currentGameInfo().gid;
            GameShortcutDialog.INSTANCE.show(gid, new ShowDialogAction(this, gid));
        } else {
            exit(1002);
        }
    }

    /** hg.pkResult: the result the game posts. */
    @Override
    public void onGameResult(String resultJson) {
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
