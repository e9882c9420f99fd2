/*
 * Drives a mode-3 SingleGameController with a lifecycle listener that records four of its
 * callbacks. The test checks that startGame returns 0, the controller reports the game as playing
 * with its id, and leave() clears playing. It also checks that leave() hands the same GameInfo
 * instance to its callback. The recorded callbacks must arrive as join, start, preExit, and
 * finally an exit with code 7.
 */
package com.yy.game.gamemodule.simplegame.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.GameActivity;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SingleGameControllerTest {

    @Test
    public void aSingleGameStartsAndLeavesWithExitCodeSeven() {
        List<String> events = new ArrayList<>();
        SingleGameController controller = new SingleGameController(Robolectric.setupActivity(GameActivity.class).getEnvironment(), 3);
        // Only join, start, preExit and exited are recorded, and the remaining lifecycle hooks do
        // nothing. The exited entry includes the error code.
        controller.setLifecycle(new IGameLifecycle() {
            public void onJoinGame(GamePlayContext c) { events.add("join"); }
            public void onPreloadGame(GamePlayContext c) { }
            public void onLoadGameFinish(GamePlayContext c, int e, DefaultWindow w) { }
            public void onGameReady(GamePlayContext c) { }
            public void onPlayGameStart(GamePlayContext c) { events.add("start"); }
            public void onPlayGameFinish(GamePlayContext c, int e) { }
            public void onPreGameExit(GamePlayContext c) { events.add("preExit"); }
            public void onGameExited(GamePlayContext c, int e) { events.add("exited " + e); }
            public void onGameViewAttach(GamePlayContext c) { }
            public void onGameViewInit(GamePlayContext c) { }
            public void onGameViewDetach(GamePlayContext c) { }
            public void onGameViewShow(GamePlayContext c) { }
            public void onGameViewHide(GamePlayContext c) { }
        });
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("single1").gameMode(3).build();
        GamePlayContext context = new GamePlayContext(info);

        // startGame returns 0 on success, and the controller reports the id of the started game.
        assertEquals(0, controller.startGame(info, context));
        assertTrue(controller.isPlaying());
        assertEquals("single1", controller.getGameId());

        List<GameInfo> left = new ArrayList<>();
        // The leave callback gets the GameInfo passed to startGame. assertSame checks it is the
        // same instance and not a copy.
        controller.leave((GameInfo g, GamePlayContext c) -> left.add(g));
        assertFalse(controller.isPlaying());
        assertSame(info, left.get(0));
        // Exactly four events in this order. Joining and starting happen in startGame, and preExit
        // and exited happen in leave.
        assertEquals(List.of("join", "start", "preExit", "exited 7"), events);
    }
}
