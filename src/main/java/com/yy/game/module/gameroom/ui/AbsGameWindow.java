/*
 * Game window that drives a game engine's lifecycle from window events. The constructor sets
 * full-screen mode and passes the ext layer to the subclass through setGameLayout. loadGame only
 * stores a callback; the engine side fetches it through commonCallback and runs it, which records
 * the static currentGid and, by default, shows the loading page, whose background image goes to
 * setGameImage. Window and activity events send numeric codes to the GameViewLifecycleHandler, and
 * isShown keeps resume and pause to real state changes. Dialogs go through a lazily made helper
 * that onDetached dismisses.
 */
package com.yy.game.module.gameroom.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.appbase.abtest.newab.NAB;
import com.yy.appbase.abtest.newab.NewABDefine;
import com.yy.appbase.common.CommonCallback;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.logger.MLog;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.framework.core.ui.PanelLayer;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.framework.core.ui.dialog.frame.BaseDialog;
import com.yy.game.gamemodule.base.gameview.GameView;
import com.yy.game.gamemodule.base.gameview.GameViewLifecycleHandler;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.IGameDialogCallback;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.mvp.base.SimpleLifeCycleOwner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @function: 游戏Window
 */
@SuppressLint("ViewConstructor")
public abstract class AbsGameWindow extends DefaultWindow implements GameView {
    /**
     * Set true by onShown and resumeGame, and false by onHidden and pauseGame. Only resumeGame and
     * pauseGame test it, so they send 6 or 5 only on a change, while onShown and onHidden send
     * whenever a listener is set.
     */
    boolean isShown = false;
    /**
     * getCocosGame returns null while this is unset.
     */
    GameWindowHost gameHost;
    Runnable pendingTask = null;

    public SimpleLifeCycleOwner lifeCycleOwner = SimpleLifeCycleOwner.of(this);
    private GameDialogHelper dialogHelper;
    public GameLoadingPage loadingPage;
    protected GameViewLifecycleHandler gameListener;
    private com.yy.game.cocos2d.dogame.CocosGameHost cocosGame;
    private GameDialogProvider topBarGame;
    /**
     * Kept from the last loadGame call and passed to the top bar game's createGameDialog in
     * showDialog.
     */
    private GamePlayContext playContext;
    /**
     * Each loadGame call replaces it, so commonCallback hands out only the latest load; it is null
     * before the first call.
     */
    private CommonCallback loadCallback;

    public AbsGameWindow(Context context, UICallBacks uiCallbacks, AbstractWindow.WindowLayerType layerType, GameWindowConfig gameLevel) {
        super(context, uiCallbacks, layerType, "Game");
        setWindowType(103);
        // The second flag is true only when the GAME_FULL_SCREEN test value equals NAB.A and the
        // window config supports notch full screen.
        setNeedFullScreen(true, NAB.A.equals(NewABDefine.GAME_FULL_SCREEN.getTest()) && gameLevel.getSupportNotchFullScreen());
        // This runs from this constructor, before any subclass field initializer has run, so a
        // subclass's setGameLayout must not rely on its own initialized fields.
        setGameLayout(getExtLayer());
    }

    @Override
    public void setLifecycleHandler(@Nullable GameViewLifecycleHandler listener) {
        gameListener = listener;
    }

    /**
     * Only stores the work in loadCallback; nothing loads until a caller fetches it via commonCallback()
     * and runs it. The listener gets 0 now and 1 when the callback runs.
     */
    public void loadGame(GamePlayContext context, IGameLifecycle lifecycle, boolean loadGameInfo) {
        playContext = context;
        // The lambda reads gameListener when it runs, not now, so a listener set between loadGame
        // and the run still hears 1.
        loadCallback = () -> {
            // The null check happens only when the callback runs, so a null context still gets the
            // callback stored and code 0 sent below.
            if (context == null || context.getGameInfo() == null) {
                com.yy.game.gamemodule.throwgame.dogame("baseGame","游戏view加载失败，context null or game info null");
                return;
            }
            GameInfo gameInfo = context.getGameInfo();
            if (gameListener != null) {
                gameListener.onLifecycle(1);
            }
            // currentGid is static, so when two windows load, the callback that runs last wins.
            currentGid = gameInfo.getGid();
            if (loadGameInfo) {
                loadGameInfo(gameInfo);
            }
        };
        if (gameListener != null) {
            gameListener.onLifecycle(0);
        }

    }

    @Override
    @Nullable
    public CommonCallback commonCallback() {
        return loadCallback;
    }

    @NotNull
    @Override
    public ViewGroup engineContainer() {
        return getBaseLayer();
    }

    @NotNull
    @Override
    public ViewGroup extLayer() {
        // The loading page is added through getExtLayer(), not through this bar layer.
        return getBarLayer();
    }

    public void loadGame(GamePlayContext context, IGameLifecycle lifecycle) {
        // Defaults loadGameInfo to true, so the loading page is shown when the stored callback
        // runs.
        loadGame(context, lifecycle, true);
    }


    public void loadGameInfo(GameInfo gameInfo) {
        // getLoadingPage creates the page on first use, so the loadingPage field is set for the
        // rest of this method.
        GameLoadingPage loadingPage = getLoadingPage();
        // Removing first lets a later load re-add the same page; ViewGroup.addView throws if the
        // child still has a parent.
        getExtLayer().removeView(loadingPage);
        loadingPage.setVisibility(View.VISIBLE);
        getExtLayer().addView(loadingPage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingPage.bindGameInfo(gameInfo);
        // getLoadingImage reads the field that getLoadingPage has just filled, so the subclass
        // gets the page's background image rather than null.
        setGameImage(getLoadingImage());
    }
    public abstract void setGameLayout(RelativeLayout gameLayout);

    public abstract void setGameImage(RecycleImageView gameImage);

    private RecycleImageView getLoadingImage() {
        // Returns null until getLoadingPage has created the page.
        if(loadingPage != null) {
            return loadingPage.getBgImage();
        }
        return null;
    }

    /**
     * Lifecycle codes: 3 shown, 2 hidden, 4 detached, 6 resumed, 5 paused.
     */
    @Override
    public void onShown() {
        super.onShown();
        MLog.info("AbsGameWindow", "GameWindowLife onShown");
        if (gameListener != null) {
            gameListener.onLifecycle(3);
        }
        isShown = true;
    }


    @NotNull
    @Override
    public Context context() {
        return getContext();
    }



    /**
     * Behaves as onHidden: the superclass hide runs, code 2 is sent and isShown becomes false.
     */
    public void chargame() {
        onHidden();
    }

    @Override
    public void onEngineDestroy() {
        // An engine destroy runs the full detach path: the dialog is dismissed, code 4 is sent and
        // currentGid is cleared.
        onDetached();
    }


    @Override
    public void onHidden() {
        super.onHidden();
        MLog.info("AbsGameWindow", "GameWindowLife onHidden");
        if (gameListener != null) {
            gameListener.onLifecycle(2);
        }
        isShown = false;
    }

    @Override
    public void onDetached() {
        super.onDetached();
        MLog.info("AbsGameWindow", "GameWindowLife onDetached");
        // Dismisses any open dialog before the listener hears 4.
        onEngineRestart();
        if (gameListener != null) {
            gameListener.onLifecycle(4);
        }
        // Clearing the static id affects every window, not just this one.
        currentGid = null;
    }

    public void resumeGame() {
        // After onShown, isShown is already true, so a resume then sends nothing; after pauseGame
        // it sends 6 once.
        if(!isShown) {
            MLog.info("AbsGameWindow", "GameWindowLife onActivityResume");
            if (gameListener != null) {
                gameListener.onLifecycle(6);
            }
            isShown = true;
        }
    }

    public void pauseGame() {
        if(isShown) {
            MLog.info("AbsGameWindow", "GameWindowLife onActivityPause");
            if (gameListener != null) {
                gameListener.onLifecycle(5);
            }
            isShown = false;
        }
    }

    @Override
    public void onEngineRestart() {
        if(dialogHelper != null) {
            dialogHelper.dismiss();
        }
    }

    @Override
    public void showDialog(final String title, final String content, final String tip, final IGameDialogCallback callback) {
        // The helper is created on first use and kept, so onEngineRestart() does nothing before the first
        // dialog.
        if(dialogHelper == null) {
            dialogHelper = new GameDialogHelper();
        }

        // The dialog stays null when there is no top bar game; the helper then gets a null dialog
        // along with the texts and the callback.
        BaseDialog dialog = null;
        if(topBarGame != null ) {
            dialog = topBarGame.createGameDialog(playContext,callback);
        }

        dialogHelper.showDialog(getContext(),title,content,tip,dialog,callback);
    }

    @Override
    public void showLoading() {
        // Does nothing before the page exists, that is, before the first getLoadingPage call.
        if(loadingPage != null) {
            loadingPage.stopSvgaAnimation();
            loadingPage.showLoadingState();
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        MLog.info("AbsGameWindow", "GameWindowLife onAttach");
        // With this set to false, the back key does not pop the game window; a null mWindowInfo
        // skips the call.
        if (mWindowInfo != null)
            mWindowInfo.setCanPopByBackKey(false);
    }

    /** The game is ready: its loading page goes away. */
    public void onGameReady() {
        // Does nothing if no page was ever created.
        if (loadingPage != null) {
            loadingPage.stopLoading();
        }
    }

    public void setTopBarGame(GameDialogProvider newTopBarGame) {
        this.topBarGame = newTopBarGame;
    }


    /**
     * Static and shared by all windows: it is set when a load callback runs and cleared by any
     * window's onDetached.
     */
    public static String currentGid;




    /**
     * Creates the page once per window and returns the same one afterwards. The type comes from
     * getLoadingPageType at creation, and the callback reads it again each time it is asked.
     */
    public final GameLoadingPage getLoadingPage() {
        if(loadingPage == null) {
            loadingPage = GameLoadingPageFactory.INSTANCE.create(getLoadingPageType(), getContext());
            // The page shows the game's info for this window's loading type; its cancel button
            // (after three seconds, as the other loading view's close icon) leaves the game.
            loadingPage.setCallback(new GameLoadingPage.LoadingCallback() {
                // The page is given no dynamic resource.
                public com.yy.hiyo.dyres.inner.DResource getResource() { return null; }
                public int getLoadingType() { return getLoadingPageType(); }
                public long getDelayMillis() { return 3000; }
                public void onCancel() {
                    com.yy.appbase.service.ServiceManagerProxy.getService(com.yy.hiyo.game.service.IGameCenterService.class)
                            .leaveCurrentGame((info, context) -> MLog.info("AbsGameWindow", "loading cancelled, left %s", info));
                }
            });
        }
        return loadingPage;
    }

    public int getLoadingPageType(){
        // Overriding this changes both the page type the factory builds and what the page's
        // callback reports.
        return 2;
    }

    @NotNull
    @Override
    public PanelLayer panelLayer() {
        return getPanelLayer();
    }


    @Override
    public void onEngineResume() {
        // Resuming the engine is handled as showing, so code 3 is sent even when the window is
        // already shown.
        onShown();
    }

    @Override
    public void loadGame() {
        if(gameListener != null) {
            // Passes a null lifecycle and the default loadGameInfo value of true; without a
            // listener, nothing is stored.
            loadGame(gameListener.gameContext(), null);
        }
    }

    @Nullable
    public com.yy.game.cocos2d.Cocos2dEngine getCocosGame() {
        if(gameHost != null) {
            return gameHost.getGame();
        }
        return null;
    }
}
