/*
 * Runs a component-hosted game view inside a plain FrameLayout that stands in for the room, and
 * follows the engine through its states. The RoomComponent stub supplies only the component id and
 * empty hooks; the view receives it together with a supplier of the container. Showing the view
 * attaches the engine and tells the lifecycle. Hiding and showing the component pause and resume
 * the engine, and exitEngine ends it and empties the layout.
 */
package com.yy.game.gamemodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.appbase.common.CommonCallback;
import com.yy.game.GameActivity;
import com.yy.game.cocos2d.Cocos2dEngine;
import com.yy.game.cocos2d.CocosGameView;
import com.yy.game.gamemodule.base.gameview.ComponentGameView;
import com.yy.game.module.gameroom.ui.GameComponentView;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.base.bean.IGameDialogCallback;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {

    /**
     * Every hook is empty and commonCallback returns null; the test drives this component only
     * through onComponentHidden and onComponentShown.
     */
    static class RoomComponent extends GameComponentView {
        RoomComponent() {
            super("room");
        }

        public void loadGame() {
        }

        public CommonCallback commonCallback() {
            return null;
        }

        public void showDialog(String title, String msg, String ok, IGameDialogCallback cb) {
        }

        public void showLoading() {
        }

        public void pauseGame() {
        }

        public void onEngineRestart() {
        }

        public void onEngineResume() {
        }

        public void onEngineDestroy() {
        }
    }

    @Test
    public void aComponentGameRunsTheEngineInTheRoomContainer() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        FrameLayout room = new FrameLayout(activity);
        RoomComponent component = new RoomComponent();
        // The lambda supplies the room container whenever the view asks for it.
        ComponentGameView view = new ComponentGameView(component, () -> room);
        List<String> events = new ArrayList<>();
        view.setLifecycle(new GameLifeWrapper() {
            @Override
            public void onGameViewAttach(GamePlayContext context) {
                events.add("attach " + context.getGameInfo().gid);
            }
        });
        // The context is set before showView; the attach event then reports its game id, g8.
        view.setGameContext(new GamePlayContext(GameInfo.newBuilder(GameInfoSource.HOME).gid("g8").gameMode(8).build()));

        view.showView();
        assertEquals(List.of("attach g8"), events);
        // The view adds one wrapper layout to the room, and the engine view is that wrapper's
        // first child.
        ViewGroup layout = (ViewGroup) room.getChildAt(0);
        assertTrue(layout.getChildAt(0) instanceof CocosGameView);
        assertEquals(Cocos2dEngine.STATE_RUNNING, (int) view.engineStatus().getValue());

        // Hiding the component pauses the engine, and showing it again resumes the engine.
        component.onComponentHidden();
        assertEquals(Cocos2dEngine.STATE_PAUSED, (int) view.engineStatus().getValue());
        component.onComponentShown();
        assertEquals(Cocos2dEngine.STATE_RUNNING, (int) view.engineStatus().getValue());

        // Exiting leaves the wrapper in the room but removes all its children.
        view.exitEngine(0);
        assertEquals(Cocos2dEngine.STATE_EXITED, (int) view.engineStatus().getValue());
        assertEquals(0, layout.getChildCount());
    }
}
