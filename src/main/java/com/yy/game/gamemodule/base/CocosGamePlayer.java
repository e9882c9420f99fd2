package com.yy.game.gamemodule.base;

import android.view.SurfaceView;

import com.yy.appbase.common.CommonCallback;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.gamemodule.base.gameview.GameEngineCallback;
import com.yy.game.gamemodule.base.gameview.GameViewController;
import com.yy.game.gamemodule.base.gameview.WindowGameView;
import com.yy.game.gamemodule.dogame.UserProfileController;
import com.yy.game.gamemodule.loader.BaseGameLoader;
import com.yy.game.gamemodule.loader.NormalGameLoader;
import com.yy.game.module.gameroom.ui.GameRoomWindow;
import com.yy.game.module.gameroom.ui.GameWindow;
import com.yy.hiyo.game.base.CocoViewBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.gamemode.IGameDownloadInterface;
import com.yy.hiyo.game.base.gamemode.IGameMessageInterface;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

/**
 * The Cocos game player: a play's view (newGameView(): its window in the window stack) is shown with
 * the loading page, its package is checked and downloaded through the game service (NormalGameLoader
 * and its GameDownloadPresenter, the progress on the loading page), and once the package is there the
 * engine runs in the window. A load error goes to onGameLoadError; an exit closes the window.
 */
public abstract class CocosGamePlayer extends BaseGamePlayer implements GameEngineCallback, WindowGameView.Callback, BaseGameLoader.IGameLoaderCallback {
    /** The profile card of the play's users, made on first use. */
    protected UserProfileController profileController;
    /**
     * Null before launchGame and after closeView.
     */
    private GameViewController<?> gameView;
    private NormalGameLoader loader;
    /**
     * Set when the engine hands over its callback; a load that completes before then does not
     * finish the engine load.
     */
    private CommonCallback engineLoad;

    public CocosGamePlayer(Environment environment, IGameLifecycle lifecycle) {
        super(environment, lifecycle);
    }

    /** Starts the play: shows its view and loads its package; the engine starts once it is there. */
    public void launchGame(GamePlayContext context) {
        GameInfo info = context.getGameInfo();
        gameView = newGameView();
        // The view gets its context, lifecycle and engine callback before it is shown or loaded.
        gameView.setGameContext(context);
        gameView.setLifecycle(lifecycle);
        gameView.setEngineCallback(this);
        gameView.showView();
        gameView.loadView();
        loader = new NormalGameLoader(getEnvironment(), this);
        loader.prepareGame(info.getGid(), info.getModulerVer(), info);
        loader.initLoader(context.getGameUrl(), context.getRoomId(), info);
        // Progress goes to the loading page of the view made above; these observers stop with the
        // loader's lifecycle owner.
        loader.downloadPresenter().getProgressLiveData().observe(loader.getLifecycleOwner(),
                progress -> gameView.gameWindow().getLoadingPage().updateProgress(progress));
        // A package that is not there yet downloads: the page shows the tips of its download type.
        loader.downloadPresenter().downloadState().observe(loader.getLifecycleOwner(), state -> {
            // Only state 0 shows tips; other states leave the page as it is.
            if (state == 0) {
                gameView.gameWindow().getLoadingPage().showTips(loader.downloadPresenter().getDownloadTips(info));
            }
        });
        loader.loadState().observe(loader.getLifecycleOwner(), state -> {
            // State 1 finishes the engine load only if the engine callback has arrived; otherwise
            // that state is dropped.
            if (state == 1 && engineLoad != null) {
                engineLoad.onFinish();
            } else if (state == -1) {
                onGameLoadError(context, 1);
            }
        });
    }

    /** The play's package or engine could not load: the lifecycle hears it and the window closes. */
    public synchronized void onGameLoadError(GamePlayContext context, int errCode) {
        // The window is read before closeView clears gameView, so the lifecycle still gets it.
        lifecycle.onLoadGameFinish(context, errCode, gameView != null ? gameView.gameWindow() : null);
        closeView();
    }

    /** The play has exited with this code: its window closes. */
    @Override
    public void onExited(int code) {
        // The window closes before the lifecycle hears of the exit.
        closeView();
        super.onExited(code);
    }

    /**
     * Each part is null-checked and cleared, so a second call does nothing.
     */
    private void closeView() {
        if (gameView != null) {
            gameView.destroyView();
            gameView = null;
        }
        if (loader != null) {
            loader.pauseAndDestroy();
            loader = null;
        }
    }

    /** The game's view: the window the player gives, in the window stack. */
    public GameViewController<?> newGameView() {
        return new WindowGameView(createWindow(), this);
    }

    /** The window the game plays in; a player with a room layout gives its own. */
    protected GameWindow createWindow() {
        // Subclasses override this to give another window; newGameView builds the view around it.
        return new GameRoomWindow(mContext, this);
    }

    /** The profile card. */
    protected UserProfileController getProfileController() {
        // Made on first use and kept for the player's life.
        if (profileController == null) {
            profileController = new UserProfileController(getEnvironment());
        }
        return profileController;
    }

    @Override
    public void showWindow(AbstractWindow window) {
        // Pushed without animation; hideWindow pops the same way.
        mWindowMgr.pushWindow(window, false);
    }

    @Override
    public void hideWindow(AbstractWindow window) {
        mWindowMgr.popWindow(false, window);
    }

    // region the engine's events
    @Override
    public void onCallbackReady(CommonCallback commonCallback) {
        // Kept until the loader reports state 1, which calls its onFinish.
        engineLoad = commonCallback;
    }

    @Override
    public void onEngineStart() {
        // Reports success with code 0; gameView is read without a null check, so it must still be
        // open here.
        lifecycle.onLoadGameFinish(currentContext, 0, gameView.gameWindow());
        gameView.gameWindow().onGameReady();
    }

    @Override
    public void onEngineError(int error, String msg) {
        // Engine errors take the load-error path with the engine's own code.
        onGameLoadError(currentContext, error);
    }

    /**
     * This and the engine events below are ignored by this player.
     */
    @Override
    public void setMessageInterface(IGameMessageInterface messageInterface) {
    }

    @Override
    public void setDownloadInterface(IGameDownloadInterface downloadInterface) {
    }

    @Override
    public void onEngineReady() {
    }

    @Override
    public void onEngineResume() {
    }

    @Override
    public void onEnginePause() {
    }

    @Override
    public void onEngineDestroy() {
    }

    @Override
    public void onEngineExit() {
    }

    @Override
    public void onEngineRestart() {
    }

    @Override
    public SurfaceView getSurfaceView() {
        // No surface view is given.
        return null;
    }

    @Override
    public void onCocoViewBean(CocoViewBean cocoViewBean) {
    }

    @Override
    public void onCommonCallback(CommonCallback commonCallback) {
    }

    @Override
    public void onGameEvent(String event, int channelId) {
    }

    @Override
    public void onGameEventDetail(int gameEvent, String param1, String param2, String param3, String param4) {
    }

    @Override
    public void onGameStatus(int statusCode, String extra) {
    }
    // endregion
}
