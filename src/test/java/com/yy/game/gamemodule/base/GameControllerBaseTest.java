/*
 * Drives the base game controller and the normal matcher inside a Robolectric activity. A stub
 * player records whether it plays, reports start and exit to the lifecycle it was built with, and
 * places its view at (10, 20). A controller subclass hands out one cached instance of that player.
 * The first test takes the controller through a leave, a start, view data and a second leave, and
 * checks the lifecycle events in order. The second test takes a matcher through an invalid start,
 * a real match, its window and its results.
 */
package com.yy.game.gamemodule.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yy.appbase.im.GameMessageModel;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.GameActivity;
import com.yy.game.module.chargame.dogame.MatchGameWindow;
import com.yy.hiyo.game.base.CocoViewBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameControllerBaseTest {

    /** A player that plays whatever it is given and sits at (10, 20). */
    static class Player extends BaseGamePlayer {
        boolean playing;

        Player(Environment env, IGameLifecycle lifecycle) {
            super(env, lifecycle);
        }

        public int startGame(GameInfo gameInfo, GamePlayContext context) {
            playing = true;
            lifecycle.onPlayGameStart(context);
            return 0;
        }

        public int continueGame(GameInfo gameInfo, GamePlayContext context) {
            return 0;
        }

        /**
         * Reports the exit before calling back. The callback receives currentGameInfo(), which the
         * first leave in the test shows to be null before any game has started.
         */
        public void leaveGame(ILeaveGameCallback callback) {
            playing = false;
            lifecycle.onGameExited(currentContext, 0);
            callback.onGameLeaved(currentGameInfo(), currentContext);
        }

        public boolean isPlaying() {
            return playing;
        }

        /**
         * The fixed location (10, 20) is the base that the controller's view data adds its offset
         * to.
         */
        public CocoViewBean getCocoViewBean() {
            CocoViewBean bean = new CocoViewBean();
            bean.setLocation(new int[]{10, 20});
            return bean;
        }

        public void receiveGameMessage(GameMessageModel message) {
        }
    }

    static class Controller extends GameModuleController {
        Controller(Environment env) {
            super(env, 9);
        }

        /**
         * Reuses cachedPlayer once it is built, so every later call returns the same player and
         * ignores the lifecycle passed in.
         */
        @Override
        public BaseGamePlayer providePlayer(IGameLifecycle lifecycle) {
            if (cachedPlayer == null) {
                cachedPlayer = new Player(getEnvironment(), lifecycle);
            }
            return cachedPlayer;
        }
    }

    @Test
    public void aControllerStartsAndLeavesItsGameAndTellsTheLifecycle() {
        Environment env = Robolectric.setupActivity(GameActivity.class).getEnvironment();
        Controller controller = new Controller(env);
        List<String> events = new ArrayList<>();
        controller.attachLifecycle(new GameLifeWrapper() {
            @Override
            public void onPlayGameStart(GamePlayContext context) {
                events.add("start");
            }

            @Override
            public void onGameExited(GamePlayContext context, int errCode) {
                events.add("exit");
            }
        });
        List<Object> left = new ArrayList<>();
        // Leaving with no game still calls back; String.valueOf turns the null info into "null",
        // hence "[null]".
        controller.leaveGame((info, ctx) -> left.add(String.valueOf(info)));
        assertEquals("[null]", left.toString());

        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("g1").build();
        GamePlayContext context = new GamePlayContext();
        context.setGameInfo(info);
        assertEquals(0, controller.startGame(info, context));
        assertTrue(controller.isPlaying());
        assertEquals("g1", controller.getGameId());
        // The location is the offset plus the player's fixed spot: 5 + 10 = 15 and 100 + 20 = 120.
        CocoViewBean bean = controller.genGameViewData(new int[]{5, 100}, 300, 400);
        assertArrayEquals(new int[]{15, 120}, bean.getLocation());
        // An offset array of one element yields no view data, and createMatcher with null yields
        // no matcher.
        assertNull(controller.genGameViewData(new int[]{1}, 1, 1));
        assertNull(controller.createMatcher(null));

        // The second callback receives the same GameInfo instance that was started, and the
        // lifecycle has seen exactly one start and one exit.
        controller.leaveGame((i, c) -> left.add(i));
        assertSame(info, left.get(1));
        assertFalse(controller.isPlaying());
        assertEquals("[start, exit]", events.toString());
    }

    @Test
    public void aMatcherShowsItsWindowAndTakesOnlyTheFirstResultForItsGame() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        List<String> events = new ArrayList<>();
        NormalGameMatcher matcher = new NormalGameMatcher(activity.getEnvironment(), new IMatchGameLifecycle() {
            public void prepareGameMatch(GameInfo info, GameMatchContext c) { }
            public void onGameMatchStart(GameInfo info, GameMatchContext c) { events.add("start"); }
            public void onMatchFinish(GameInfo info, GameMatchContext c, int code) { events.add("finish " + code); }
        });
        // A start with no game info fails at once, which gives the leading "finish 1"; the real
        // start and startMatching then add the single "start".
        matcher.startMatch(null, new GameMatchContext(), null);
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("g1").build();
        GameMatchContext context = new GameMatchContext();
        matcher.startMatch(info, context, null);
        matcher.startMatching(info, context);
        MatchGameWindow window = new MatchGameWindow(activity, matcher, AbstractWindow.WindowLayerType.USE_ALL_LAYER, info);
        // Setting the match window also makes it the window stack's current window.
        matcher.setMatchWindow(window);
        assertSame(window, activity.getEnvironment().getWindowManager().getCurrentWindow());
        // A result is taken only when its game id matches the matched game, and only the first
        // time: "other" is refused, the first "g1" is accepted, and the repeat is refused.
        assertFalse(matcher.handleMatchSuccess(info, context, "other", "url"));
        assertTrue(matcher.handleMatchSuccess(info, context, "g1", "url"));
        assertFalse(matcher.handleMatchSuccess(info, context, "g1", "url"));
        // Finishing reports code 0, and hiding the window clears matchWindow.
        matcher.finishMatching(info, context, 0);
        matcher.hideMatchWindow(info, context);
        assertNull(matcher.matchWindow);
        assertEquals("[finish 1, start, finish 0]", events.toString());
    }
}
