/*
 * Builds a SimpleGameEntryWindow directly, with no-op window callbacks and a provider that reports
 * an INDIE game with an empty id. The test loads a game and fires the common callback's onFinish.
 * It then checks the ext layer's child count and that the loading page stays visible until
 * onGameReady hides it.
 */
package com.yy.game.gamemodule.simplegame;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.game.GameActivity;
import com.yy.game.module.gameroom.ui.GameWindowConfig;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The simple-game window: an indie game gets no entry button, and its loading page goes once the game is ready. */
@RunWith(RobolectricTestRunner.class)
public class SimpleGameEntryWindowTest {
    @Test
    public void indieGameHasNoEntryButtonAndItsLoadingPageGoesWhenReady() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        // The window callbacks do nothing, because the test only inspects the window's own views.
        UICallBacks calls = new UICallBacks() {
            public void onWindowAttach(AbstractWindow w) {
            }

            public void onWindowShown(AbstractWindow w) {
            }

            public void onWindowHidden(AbstractWindow w) {
            }

            public void onWindowDetach(AbstractWindow w) {
            }
        };
        // The provider returns an empty game id and the INDIE type, and its entry click does
        // nothing.
        SimpleGameProvider indie = new SimpleGameProvider() {
            public String getGameId() {
                return "";
            }

            public SimpleGameType getGameType() {
                return SimpleGameType.INDIE;
            }

            public void onEntryClick() {
            }
        };
        SimpleGameEntryWindow window = new SimpleGameEntryWindow(activity, calls, indie, AbstractWindow.WindowLayerType.USE_ALL_LAYER, 103, new GameWindowConfig(false));
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("indie1").build();
        // loadGame gets a play context for gid "indie1" and null as its second argument.
        window.loadGame(new GamePlayContext(info), null);
        window.commonCallback().onFinish();
        // After onFinish the ext layer holds exactly one child.
        assertEquals(1, window.getExtLayer().getChildCount());
        assertEquals(View.VISIBLE, window.getLoadingPage().getVisibility());
        // The loading page is GONE only after onGameReady.
        window.onGameReady();
        assertEquals(View.GONE, window.getLoadingPage().getVisibility());
    }
}
