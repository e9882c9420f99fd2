/*
 * Runs an open game whose view, room bridge and extra call handlers come from an OpenGameContext
 * and its player callback. At launch it keeps the player callback, adds its message handler,
 * registers an OpenGameFunc, rewrites the game URL and room id, and starts the native view. b()
 * lazily builds one SupportHandlerGameController whose handler list merges room, web and player
 * handlers at call time. Activity changes pause and resume the game, and exit requests go through
 * ExitConfirmCallback.
 */
package com.yy.game.gamemodule.intgame;

import android.content.Context;
import android.view.ViewGroup;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.utils.FP;
import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.CocosGamePlayer;
import com.yy.game.gamemodule.ifgame.chargame;
import com.yy.game.gamemodule.SupportHandlerGameController;
import com.yy.game.gamemodule.throwgame;
import com.yy.game.module.gameroom.ui.voidgame;
import com.yy.game.module.jscallappmodule.handlers.intgame.catchgame;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.module.ISupportHandler;
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.OpenGameContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.callback.IOpenGameFunc;
import com.yy.hiyo.game.service.callback.IOpenPlayerCallback;
import com.yy.hiyo.game.service.callback.IRoomGameBridge;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OpenGame extends CocosGamePlayer implements com.yy.game.gamemodule.webgame.WebGameCallAppController.WebGameCallAppCallback, catchgame {

    /**
     * Built once by createSupportHandler and reused for the bridge.
     */
    private ISupportHandler supportHandler;

    private IOpenGameFunc openGameFunc;
    /**
     * Set from the context at launch; null until then, and most helpers below check it.
     */
    private IOpenPlayerCallback playerCallback;
    /**
     * Cached after the first build, so b() always returns the same bridge once it exists.
     */
    private SupportHandlerGameController gameBridge;


    public OpenGame(@Nonnull Environment environment, @Nonnull IGameLifecycle gameLifecycle) {
        super(environment, gameLifecycle);
        openGameFunc = new OpenGameFunc(this);
    }

    @Override
    public void thisgame() {
        // Delegates to super.dogame(false).
        super.dogame(false);
    }

    @Override
    public int trygame(GamePlayContext gameContext) {
        // Looser than the component check: only a context and game info are needed.
        if (gameContext == null || gameContext.getGameInfo() == null) {
            throwgame.dogame("componentGame", "输入参数错误：context:%s, gameUrl:%s, gameinfo:%s",
                gameContext, gameContext != null ? gameContext.getGameUrl() : "",
                gameContext != null ? gameContext.getGameInfo() : "");
            return 1;
        }
        return 0;
    }

    @Override
    public CocosProxyType[] throwgame() {
        return new CocosProxyType[]{
        };
    }


    @Override
    public com.yy.game.gamemodule.BaseGameController b() {
        GamePlayContext gameContext = instanceofgame();

        // The bridge is built only for an OpenGameContext; for any other context, b() returns the
        // cached bridge or null.
        if (gameBridge == null && gameContext instanceof OpenGameContext) {
            gameBridge = new SupportHandlerGameController(getEnvironment(),
                throwsgame().dogame(), createSupportHandler(((OpenGameContext) gameContext)));
        }
        return gameBridge;
    }

    private ISupportHandler createSupportHandler(OpenGameContext openGameContext) {
        if (supportHandler == null) {
            // The lambda reads playerCallback and the game type each time it runs, so handlers
            // reflect the state at call time, not at creation.
            supportHandler = () -> {
                //房间
                IGameCallAppHandler[] roomHanlderArray = null;
                // Room handlers are included only when the player callback asks for them.
                if (playerCallback != null && playerCallback.needSupportRoomHandler()) {
                    roomHanlderArray = new chargame(getEnvironment(), throwsgame().dogame(), OpenGame.this).getSupportHandler();
                }
                //webview
                IGameCallAppHandler[] webHanlderArray = null;
                // Only game type 2 gets web handlers.
                if (openGameContext.getGameInfo().getGameType() == 2) {
                    //h5游戏响应webframe连接处理
                    webHanlderArray = new com.yy.game.gamemodule.webgame.WebGameCallAppController(getEnvironment(), throwsgame().dogame(), OpenGame.this).getSupportHandler();
                }
                //播放器
                IGameCallAppHandler[] playerHanlderArray = null;

                if (playerCallback != null && playerCallback.getSupportHandler() != null) {
                    playerHanlderArray = playerCallback.getSupportHandler().getSupportHandler();
                }


                // The merged order is room handlers, then web handlers, then player handlers.
                return mergeHandlers(roomHanlderArray, webHanlderArray, playerHanlderArray);
            };
        }
        return supportHandler;
    }


    private IGameCallAppHandler[] mergeHandlers(@Nullable IGameCallAppHandler[] roomHandler, @Nullable IGameCallAppHandler[] webHandler, @Nullable IGameCallAppHandler[] playHandler) {

        // Sized to the total of the three lengths. For example, 2 room, 1 web and 3 player
        // handlers give 6 slots: room at 0–1, web at 2, player at 3–5.
        IGameCallAppHandler[] totalHandlerArray = new IGameCallAppHandler[FP.size(roomHandler) + FP.size(webHandler) + FP.size(playHandler)];

        int curIndex = 0;
        // Each null group is skipped, so curIndex advances only over present handlers and ends at
        // the array length.
        if (roomHandler != null) {
            for (IGameCallAppHandler roomHanlderEx : roomHandler) {
                totalHandlerArray[curIndex++] = roomHanlderEx;
            }
        }

        if (webHandler != null) {
            for (IGameCallAppHandler webHanlderEx : webHandler) {
                totalHandlerArray[curIndex++] = webHanlderEx;
            }
        }
        if (playHandler != null) {
            for (IGameCallAppHandler playHanlderEx : playHandler) {
                totalHandlerArray[curIndex++] = playHanlderEx;
            }
        }

        return totalHandlerArray;
    }

    @Override
    public void launchGame(@Nonnull GamePlayContext gameContext) {
        super.launchGame(gameContext);
        // Launch wiring happens only for an OpenGameContext; any other context just gets the base
        // launch.
        if (gameContext instanceof OpenGameContext) {

            playerCallback = ((OpenGameContext) gameContext).iOpenPlayerCallback;
            if (playerCallback != null && playerCallback.getGameMessageHandler() != null) {
                // The player's message handler is added before the game starts, so early messages
                // can reach it.
                throwsgame().dogame().addGameTypeMessageHandler(playerCallback.getGameMessageHandler());
            }

            ((OpenGameContext) gameContext).gameFuncRegister.registerGameFunc(openGameFunc);
            // The URL is rebuilt from the module URL, and the room id is taken from booleangame(),
            // before gotogame() starts the native view.
            currentContext.setGameUrl(booleangame().ifgame(
                currentContext.getGameInfo().getModulerUrl()));
            currentContext.setRoomId(booleangame().chargame());
            nativegame().gotogame();
        }
    }


    @Override
    public synchronized void onGameLoadError(GamePlayContext gameContext, int errCode) {
        super.onGameLoadError(gameContext, errCode);
        nativegame().thisgame();
    }

    @Override
    public void leaveGame(ILeaveGameCallback callback) {
        super.leaveGame(callback);
    }

    @Override
    public void privategame() {
        // Unlike the component game, this exits at once with type 1004 and code 2, with no delay.
        super.dogame(1004, 2);
    }

    /**
     * Records that forgame() paused the game itself, so it resumes only what it paused.
     */
    private boolean paused = false;

    @Override
    public void forgame(boolean activity) {
        super.forgame(activity);
        if (activity) {
            // On becoming active, breakgame() runs only if this code paused the game and
            // constgame() is false. On going inactive, catchgame() runs only if constgame() is
            // true and nothing is paused yet, so repeated calls do nothing.
            if (!nativegame().finalgame().constgame() && paused) {
                paused = false;
                nativegame().finalgame().breakgame();
            }
        } else {
            if (nativegame().finalgame().constgame() && !paused) {
                paused = true;
                nativegame().finalgame().catchgame();
            }
        }
    }

    @Override
    public void ifgame(int exitType, int resultCode) {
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
        // Null until launch sets playerCallback.
        if (playerCallback != null) {
            return playerCallback.getRoomGameBridge();
        }
        return null;
    }

    @Override
    public void onExitMiniProgram(boolean confirm) {
        // A confirmed exit goes through finalgame()'s prompt; otherwise it exits with 1002 and
        // code 2.
        if (confirm) {
            finalgame();
        } else {
            super.dogame(1002, 2);
        }
    }

    @Override
    protected void finalgame() {
        // The gid falls back to an empty string when there is no context or game info.
        String gameID = "";
        if (currentContext != null && currentContext.getGameInfo() != null) {
            gameID = currentContext.getGameInfo().getGid();
        }
        com.yy.game.growth.forgame.dogame.dogame(gameID, new ExitConfirmCallback(this));
    }

    @Override
    public void onGameResult(@NotNull String url) {

    }

    @Override
    public com.yy.game.gamemodule.base.gameview.trygame newGameView() {
        return createGameView();
    }

    public com.yy.game.gamemodule.base.gameview.ifgame createGameView() {

        // The loading view gets a null window tag and caches the last OpenGameContext it saw in
        // its own field.
        voidgame gameLoadingView = new voidgame(null) {

            OpenGameContext context = null;

            @Override
            public ViewGroup intgame() {
                return null;
            }

            @Override
            public void dogame(Context appcontext, GameInfo gameInfo) {
                if (currentContext instanceof OpenGameContext) {
                    context = (OpenGameContext) currentContext;
                }
                // The loading page and its image are shown only when the context sets
                // showLoadingPage.
                if (context != null && context.showLoadingPage) {
                    super.dogame(appcontext, gameInfo);
                }
            }

            @Override
            public void dogame(RecycleImageView imgLoad, int imgResId) {

                if (currentContext instanceof OpenGameContext) {
                    context = (OpenGameContext) currentContext;
                }
                if (context != null && context.showLoadingPage) {
                    if (imgLoad == null) return;
                    com.yy.game.module.intgame.GameLoadingImageManager.getInstance().loadImage(imgLoad, currentContext.getGameInfo().getGid(), imgResId);
                }
            }
        };

        return new com.yy.game.gamemodule.base.gameview.ifgame(gameLoadingView, new com.yy.game.gamemodule.base.gameview.ifgame.dogame() {
            @NotNull
            @Override
            public ViewGroup dogame() {

                // Requires playerCallback to be set, that is, launchGame must already have run
                // with an OpenGameContext.
                return playerCallback.getGameViewContainer();
            }
        });

    }

}
