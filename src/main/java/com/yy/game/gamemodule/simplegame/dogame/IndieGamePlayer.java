package com.yy.game.gamemodule.simplegame.dogame;

import com.yy.appbase.im.GameMessageModel;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.gamemodule.base.BaseGamePlayer;
import com.yy.game.gamemodule.simplegame.SimpleGameEntryWindow;
import com.yy.game.gamemodule.simplegame.SimpleGameProvider;
import com.yy.game.gamemodule.simplegame.SimpleGameType;
import com.yy.game.growth.GameShortcutDialog;
import com.yy.game.module.gameroom.ui.GameWindowConfig;
import com.yy.hiyo.game.base.CocoViewBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

/**
 * The indie (stand-alone) game's player: one play in a SimpleGameEntryWindow (an indie game gets
 * no entry button), told to the lifecycle it was built with; the game's engine is not part of this
 * module. While it plays, the game's hg.pkResult (ReceiveGameResultHandler: the result is kept on the
 * play context) and hg.exitMiniProgram calls come to it: an exit to confirm runs the growth exit
 * flow, whose answer ExitDialogAction takes (the window's dialog, then leave()); any other exit leaves at once.
 * Leaving uses code 1002.
 * Written without anonymous classes: ExitDialogAction and UserInfoRefreshTask are its own files.
 */
public class IndieGamePlayer extends BaseGamePlayer implements SimpleGameProvider, com.yy.game.gamemodule.webgame.WebGameCallAppController.WebGameCallAppCallback,
        com.yy.game.gamemodule.simplegame.indie.IndieGameCallAppCallback {
    private static final String TAG = "IndieGamePlayer";
    private SimpleGameEntryWindow window;
    private GameCalls callApp;

    public IndieGamePlayer(Environment environment, IGameLifecycle lifecycle) {
        super(environment, lifecycle);
    }

    @Override
    public int startGame(GameInfo gameInfo, GamePlayContext context) {
        // gameInfo must not be null here.
        MLog.info(TAG, "start indie game %s", gameInfo.gid);
        // The play context is set first so the lifecycle calls below and leave() see it.
        setPlayContext(context);
        lifecycle.onJoinGame(context);
        lifecycle.onPreloadGame(context);
        // The window exists from here on, and isPlaying turns true from this point.
        window = new SimpleGameEntryWindow(mContext, this, this, AbstractWindow.WindowLayerType.USE_ALL_LAYER, 103, new GameWindowConfig(false));
        window.setTopBarGame(new com.yy.game.gamerecom.RecommendGameDialogProvider(mContext, gameInfo.gid));
        window.loadGame(context, lifecycle);
        window.commonCallback().onFinish();
        // The window is pushed before the lifecycle hears that loading finished, and that call
        // receives the window.
        mWindowMgr.pushWindow(window, false);
        // callApp is set in the same call as the window, so leave(), which needs a window, always
        // finds it.
        callApp = new GameCalls();
        callApp.setGameInfo(gameInfo);
        lifecycle.onLoadGameFinish(context, 0, window);
        lifecycle.onPlayGameStart(context);
        // It always reports 0.
        return 0;
    }

    @Override
    public int continueGame(GameInfo gameInfo, GamePlayContext context) {
        // It only starts a game when none plays. Otherwise it returns 0 and changes nothing.
        return window == null ? startGame(gameInfo, context) : 0;
    }

    @Override
    public void leaveGame(ILeaveGameCallback callback) {
        // The callback is told even when no game was playing, and then the game info may be null.
        leave();
        if (callback != null) {
            callback.onGameLeaved(currentGameInfo(), currentContext);
        }
    }

    /** Leaves the game (code 1002). */
    void leave() {
        // The window is read once. After it is cleared, a repeated leave(), such as onFinish after
        // an exit, returns at once, so each play exits only once.
        SimpleGameEntryWindow current = window;
        if (current == null) {
            return;
        }
        // The lifecycle hears of the exit before the game's handlers are released and the window
        // leaves.
        lifecycle.onPreGameExit(currentContext);
        callApp.releaseGameHandler();
        window = null;
        mWindowMgr.popWindow(false, current);
        onExited(1002);
    }

    /** The game window, with its dialog; null when no game plays. */
    SimpleGameEntryWindow gameWindow() {
        return window;
    }

    /** hg.exitMiniProgram. */
    @Override
    public void onExitMiniProgram(boolean confirm) {
        // With no game info, gid is "", and it is passed on like that.
        String gid = getGameId();
        if (confirm) {
            // The answer of the growth exit flow comes back through ExitDialogAction, which shows
            // the window's dialog or leaves.
            GameShortcutDialog.INSTANCE.show(gid, new ExitDialogAction(this, gid));
        } else {
            leave();
        }
    }

    /** The result the game posts. */
    @Override
    public void onGameResult(String resultJson) {
        onResult(resultJson);
    }

    @Override
    public void onResult(String result) {
        // With no play context, the result is dropped.
        if (currentContext != null) {
            currentContext.setGameResult(result);
        }
    }

    @Override
    public void onFinish() {
        leave();
    }

    /** The game's calls this player answers while it plays. */
    private class GameCalls extends com.yy.game.gamemodule.BaseGameController {
        GameCalls() {
            super(IndieGamePlayer.this.getEnvironment(), ServiceManagerProxy.getService(ICocosProxyService.class));
        }

        @Override
        public com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler[] getSupportHandler() {
            // Only these two calls are answered: the game's result and its exit.
            return new com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler[]{
                    new com.yy.game.gamemodule.simplegame.indie.ReceiveGameResultHandler(IndieGamePlayer.this),
                    new com.yy.game.module.jscallappmodule.handlers.trygame.ExitMiniProgramHandler(IndieGamePlayer.this)};
        }
    }

    @Override
    public String getGameId() {
        GameInfo info = currentGameInfo();
        // It returns "" rather than null when no game is set.
        return info == null ? "" : info.gid;
    }

    @Override
    public SimpleGameType getGameType() {
        return SimpleGameType.INDIE;
    }

    /** An indie game's window has no entry button. */
    @Override
    public void onEntryClick() {
        MLog.info(TAG, "entry clicked");
    }

    @Override
    public boolean isPlaying() {
        // True from startGame until leave() clears the window.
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
