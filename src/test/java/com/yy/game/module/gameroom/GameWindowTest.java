/*
 * Checks that a game window's place on the activity's window stack drives the game engine's state.
 * A GameWindow whose layout and image setters do nothing is wrapped in a WindowGameView, and that
 * view's callback pushes and pops the window on the stack. After show, load and the window's
 * finish callback, the loading page sits in the ext layer and the engine runs. Pushing another
 * window over it pauses the engine, popping that window resumes it, and destroying the view
 * destroys the engine.
 */
package com.yy.game.module.gameroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.RelativeLayout;

import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.framework.core.ui.WindowStack;
import com.yy.game.GameActivity;
import com.yy.game.cocos2d.Cocos2dEngine;
import com.yy.game.gamemodule.base.gameview.WindowGameView;
import com.yy.game.module.gameroom.ui.GameWindow;
import com.yy.game.module.gameroom.ui.GameWindowConfig;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A game in its window: the window's stages run the engine, as a controller pushes and pops it. */
@RunWith(RobolectricTestRunner.class)
public class GameWindowTest {
    /**
     * No-op window callbacks shared by both windows; the test reads engine state through
     * engineStatus, not through these hooks.
     */
    private static final UICallBacks CALLS = new UICallBacks() {
        public void onWindowAttach(AbstractWindow window) {
        }

        public void onWindowShown(AbstractWindow window) {
        }

        public void onWindowHidden(AbstractWindow window) {
        }

        public void onWindowDetach(AbstractWindow window) {
        }
    };

    @Test
    public void theEngineRunsWhileTheGameWindowIsOnTopAndIsDestroyedWithIt() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        WindowStack windows = activity.getEnvironment().getWindowManager();
        GameWindow window = new GameWindow(activity, CALLS, AbstractWindow.WindowLayerType.USE_ALL_LAYER, new GameWindowConfig(false)) {
            public void setGameLayout(RelativeLayout gameLayout) {
            }

            public void setGameImage(RecycleImageView gameImage) {
            }
        };
        // The view's show and hide requests go straight to the activity's window stack, so its
        // visibility follows the push and pop calls.
        WindowGameView view = new WindowGameView(window, new WindowGameView.Callback() {
            public void showWindow(AbstractWindow w) {
                windows.pushWindow(w, false);
            }

            public void hideWindow(AbstractWindow w) {
                windows.popWindow(false, w);
            }
        });
        // The context gives the game a gid and a name; no room is set for this play.
        view.setGameContext(new GamePlayContext(GameInfo.newBuilder(GameInfoSource.HOME).gid("g1").gname("Chess").build()));
        // The order is show, then load, then the finish callback, and only after all three are the
        // loading page's parent and the running state checked.
        view.showView();
        view.loadView();
        window.commonCallback().onFinish();
        assertSame(window.getExtLayer(), window.getLoadingPage().getParent());
        assertEquals(Cocos2dEngine.STATE_RUNNING, (int) view.engineStatus().getValue());
        // Another window pushed on top covers the game window, which is what moves the engine to
        // paused.
        windows.pushWindow(new DefaultWindow(activity, CALLS, "other"), false);
        assertEquals(Cocos2dEngine.STATE_PAUSED, (int) view.engineStatus().getValue());
        // Popping without naming a window removes the top one, the default window, leaving the
        // game window on top again.
        windows.popWindow(false);
        assertEquals(Cocos2dEngine.STATE_RUNNING, (int) view.engineStatus().getValue());

        // Destroying the view ends the engine for good, so it reports destroyed rather than
        // paused.
        view.destroyView();
        assertEquals(Cocos2dEngine.STATE_DESTROYED, (int) view.engineStatus().getValue());
    }
}
