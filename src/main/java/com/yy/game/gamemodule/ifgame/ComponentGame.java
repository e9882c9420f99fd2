/*
 * Runs a Cocos game embedded as a component inside a view that a GameComponentContext supplies. At
 * launch it registers a ComponentGameFunc so the host can call into the game, keeps the context's
 * room bridge, and starts the native view. The view container and loading image both come from the
 * current context. privategame() schedules a 500 ms timed exit that ifgame() cancels, and profile
 * cards are sent to the room bridge instead of the default controller.
 */
package com.yy.game.gamemodule.ifgame;

import android.view.ViewGroup;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.memoryrecycle.views.YYFrameLayout;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.framework.core.Environment;
import com.yy.game.bean.GameDataModel;
import com.yy.game.gamemodule.base.gameview.trygame;
import com.yy.game.gamemodule.base.CocosGamePlayer;
import com.yy.game.gamemodule.dogame.UserProfileController;
import com.yy.game.gamemodule.throwgame;
import com.yy.game.module.gameroom.ui.voidgame;
import com.yy.game.module.jscallappmodule.handlers.intgame.catchgame;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GameComponentContext;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.IComponentGameFunc;
import com.yy.hiyo.game.service.callback.IRoomGameBridge;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ComponentGame extends CocosGamePlayer implements catchgame {

    /**
     * Created once per player and handed to each launched context's register, so the host can
     * drive this game.
     */
    private IComponentGameFunc gameFunc;
    /**
     * Package-private so that ComponentGameFunc can clear it when the current context detaches;
     * while it is null, user cards are not opened.
     */
    IRoomGameBridge roomGameBridge;

    public ComponentGame(@Nonnull Environment environment, @Nonnull IGameLifecycle gameLifecycle) {
        super(environment, gameLifecycle);
        gameFunc = new ComponentGameFunc(this);
    }

    @Override
    public int trygame(GamePlayContext gameContext) {
        // A null context fails the instanceof test, which is why the log arguments below guard
        // against null. Returns 1 when the context is not a component context or lacks a URL, game
        // info or view callback, and 0 otherwise.
        if (!(gameContext instanceof GameComponentContext) ||
            StringUtils.isEmpty(gameContext.getGameUrl()) ||
            gameContext.getGameInfo() == null || ((GameComponentContext) gameContext).gameViewCallback == null) {
            throwgame.dogame("componentGame", "输入参数错误：context:%s, gameUrl:%s, gameinfo:%s",
                gameContext, gameContext != null ? gameContext.getGameUrl() : "",
                gameContext != null ? gameContext.getGameInfo() : "");
            return 1;
        }
        return 0;
    }

    @Override
    public void launchGame(@Nonnull GamePlayContext gameContext) {
        super.launchGame(gameContext);
        if (gameContext instanceof GameComponentContext) {
            ((GameComponentContext) gameContext).gameFuncRegister.registerGameFunc(gameFunc);
            ((GameComponentContext) gameContext).gameFuncRegister = null;
            roomGameBridge = ((GameComponentContext) gameContext).roomGameBridge;
        }
        // The native view is started only after the func and the bridge are wired.
        nativegame().gotogame();
    }

    public com.yy.game.gamemodule.base.gameview.ifgame createGameView() {
        // With no component context, the loading view is built with a null tag.
        String windowTag = null;
        if (currentContext instanceof GameComponentContext) {
            windowTag = ((GameComponentContext) currentContext).windowTag;
        }
        voidgame gameLoadingView = new voidgame(windowTag) {

            @Override
            public ViewGroup intgame() {
                return null;
            }

            @Override
            public void dogame(RecycleImageView imgLoad, int imgResId) {
                if (imgLoad == null) return;
                // The loading image is keyed by the current game's gid.
                com.yy.game.module.intgame.GameLoadingImageManager.getInstance().loadImage(imgLoad, currentContext.getGameInfo().getGid(), imgResId);
            }
        };
        return new com.yy.game.gamemodule.base.gameview.ifgame(gameLoadingView, new com.yy.game.gamemodule.base.gameview.ifgame.dogame() {
            @androidx.annotation.Nullable
            @Override
            public ViewGroup dogame() {
                YYFrameLayout gameView = null;
                if (currentContext instanceof GameComponentContext) {
                    // The container is read from the callback the context carries; the callback is
                    // then cleared on the following line.
                    gameView = (((GameComponentContext) currentContext).gameViewCallback.getGameViewContainer());
                    // 避免对象被泄漏,内存回收不掉
                    ((GameComponentContext) currentContext).gameViewCallback = null;
                }

                return gameView;
            }
        });
    }

    @Override
    public synchronized void onGameLoadError(GamePlayContext gameContext, int errCode) {
        super.onGameLoadError(gameContext, errCode);
        nativegame().thisgame();
    }

    @Override
    public void privategame() {
        // Removing before posting leaves at most one pending exitRunnable, so repeated calls
        // restart the 500 ms wait instead of queuing several exits.
        YYTaskExecutor.removeRunnableFromMainThread(exitRunnable);
        YYTaskExecutor.postToMainThread(exitRunnable, 500);

        throwsgame().ifgame().dogame().ifgame(
            currentContext.getRoomId());

        // Only when staticgame() is true is a forced exit posted, with the room id, the gid (or
        // null when there is no game info), 0 and the id of mFrom.
        if (staticgame()) {
            GameDataModel.instance.postGameForceExit(currentContext.getRoomId(),
                currentContext.getGameInfo() != null ? currentContext.getGameInfo().getGid() : null,
                0,
                currentContext.mFrom.getId());
        }
    }

    @Override
    public void forgame(GamePlayContext gameContext, int error) {
        super.forgame(gameContext, error);
        // Error 2 exits with code 13; every other error exits with code 1.
        if (error == 2) {
            super.onExited(13);
        } else {
            super.onExited(1);
        }
    }

    @Override
    public CocosProxyType[] throwgame() {
        // Declares no Cocos proxy types.
        return new CocosProxyType[]{
        };
    }

    @Override
    public com.yy.game.gamemodule.BaseGameController b() {
        // Builds a new chargame on each call, from the environment, throwsgame().dogame() and this
        // player.
        return new chargame(getEnvironment(), throwsgame()
            .dogame(), this);
    }

    @Override
    protected UserProfileController getProfileController() {
        // Built lazily once. The override routes every card to roomGameBridge, skipping the
        // null-gameInfo and own-uid checks of the base method and ignoring only uid 0.
        if (profileController == null) {
            profileController = new UserProfileController(getEnvironment()) {
                @Override
                public void showUserCard(long uid, GameInfo gameInfo) {
                    if (roomGameBridge != null && uid != 0) {
                        roomGameBridge.openUserCard(uid);
                    }
                }
            };
        }
        return profileController;
    }

    /**
     * Runs dogame(1004, 2) if ifgame() has not removed it within the 500 ms that privategame()
     * waits.
     */
    public Runnable exitRunnable = new YYTaskExecutor.RunnableEx() {
        @Override
        public void run() {
            dogame(1004, 2);
        }
    };

    @Override
    public void ifgame(int exitType, int resultCode) {
        // Cancels any pending timed exit before exiting with the given type and code, so the game
        // does not exit twice.
        YYTaskExecutor.removeRunnableFromMainThread(exitRunnable);
        super.dogame(exitType, resultCode, 2);
    }

    @NotNull
    @Override
    public GameInfo d() {
        return currentGameInfo();
    }

    @Nullable
    @Override
    public IRoomGameBridge e() {
        // Null before launch and after the host detaches the current context.
        return roomGameBridge;
    }

    @Override
    public trygame newGameView() {
        return createGameView();
    }

}
