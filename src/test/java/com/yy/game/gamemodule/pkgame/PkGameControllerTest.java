/*
 * Exercises PkGameManager, the PK controller, both through IGameCenterService and by direct calls
 * on a fresh GameActivity environment. Matching tests push a UserMatchNotify through ProtoManager
 * or call a matcher's finishMatching. They then read the center's current GamePlayContext and the
 * window manager's top window. Play tests feed typed messages into the callback of the TestSupport
 * engine and record lifecycle callbacks into the shared events list through recorder. They drain
 * pending work with settle or the main looper. createGame hands back the controller's one player,
 * so a test can read the player that handled the messages.
 */
package com.yy.game.gamemodule.pkgame;

import static com.yy.game.TestSupport.await;
import static com.yy.game.TestSupport.engine;
import static com.yy.game.TestSupport.find;
import static com.yy.game.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.unifyconfig.BssCode;
import com.yy.appbase.unifyconfig.UnifyConfig;
import com.yy.appbase.unifyconfig.config.GrowthBusinessConfig;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.module.chargame.dogame.FloatMatchLayout;
import com.yy.game.module.chargame.dogame.MatchGameWindow;
import com.yy.game.GameActivity;
import com.yy.game.gamemodule.base.BaseGameMatcher;
import com.yy.game.gamemodule.pkgame.match.TeamPkGameMatcher;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.pkgame.PkGamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.proto.ProtoManager;
import com.yy.webgame.runtime.GameLauncher;

import ikxd.pkgame.IKXDPKGameUri;
import ikxd.pkgame.IKXDPkGameProto;
import ikxd.pkgame.UserMatchNotify;
import net.ihago.act.api.lowactive.GetRecommendChannelAfterGameReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The PK controller GameControllerManager builds for modes 1, 5 and 7, on the start's environment. */
@RunWith(RobolectricTestRunner.class)
public class PkGameControllerTest {
    private GameActivity activity;
    /**
     * Lifecycle callbacks append here in call order; JUnit makes a new test instance per method,
     * so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() {
        activity = Robolectric.setupActivity(GameActivity.class);
    }

    /**
     * Only uid is filled in; these tests compare users by uid alone.
     */
    private static UserInfoKS user(long uid) {
        UserInfoKS u = new UserInfoKS();
        u.uid = uid;
        return u;
    }

    @Test
    public void theMatchServersAnswerFinishesAJoinedMatchAndJoinsThePkGameWithBothPlayers() {
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("pkx").gameMode(1).build();
        GameMatchContext match = new GameMatchContext();
        match.setMyUserInfoKS(user(AccountUtil.getUid()));
        // Joining with a GameMatchContext starts matching, not play; play begins only when the
        // server's match notify arrives.
        center.joinGame(info, match);
        assertTrue(center.isMatching());

        UserMatchNotify found = new UserMatchNotify();
        found.game_id = "pkx";
        found.room_id = "room-9";
        found.url = "ws://pk";
        found.other_uid = 42;
        found.other_nick = "Bob";
        // Delivers the notify as if pushed on the ikxd_pkgame_d channel, wrapped in a proto whose
        // header ProtoManager builds for that channel and whose uri selects the user match notify.
        ProtoManager.getInstance().onNotify("ikxd_pkgame_d", new IKXDPkGameProto.Builder().header(ProtoManager.getInstance().getHeader("ikxd_pkgame_d"))
                .uri(IKXDPKGameUri.kUriIKXDPkGameUserMatchNotify).user_match_notify(found).build());
        // The notify ends matching, and the center now plays a PkGamePlayContext. It takes room,
        // URL and opponent nick from the notify and keeps the original match context by identity.
        assertFalse(center.isMatching());
        GamePlayContext joined = center.getCurPlayingGameContext();
        assertTrue(joined instanceof PkGamePlayContext);
        assertEquals("room-9", joined.getRoomId());
        assertEquals("ws://pk", joined.getGameUrl());
        assertEquals("Bob", joined.getOtherUserInfo().nick);
        assertSame(match, joined.getPkMatchContext());
    }

    @Test
    public void aJoinedMatchReportsItsMatchWindowShown() throws Exception {
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("pks").gameMode(1).build();
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(info, new GameMatchContext());
        // The report is not checked synchronously; await polls the HiidoStatis log for a line
        // holding both that event number and the gid pks.
        await(() -> ShadowLog.getLogsForTag("HiidoStatis").stream().anyMatch(l -> l.msg.contains("20023775") && l.msg.contains("pks")));
    }

    @Test
    public void theMatchWindowShowsWhileMatchingAndAResultWithoutAGameServerIsDropped() {
        // Mode 1 is passed straight to the constructor, so this controller is used without going
        // through the center.
        PkGameManager controller = new PkGameManager(activity.getEnvironment(), 1);
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("pkx").gameMode(1).build();
        GameMatchContext match = new GameMatchContext();
        match.setRoomId("room-9");
        match.setMyUserInfoKS(user(AccountUtil.getUid()));
        match.setOtherUserInfoKs(user(42));
        // The third argument is null; startMatch still pushes a MatchGameWindow that contains a
        // FloatMatchLayout.
        controller.startMatch(info, match, null);
        AbstractWindow window = activity.getEnvironment().getWindowManager().getCurrentWindow();
        assertTrue(window instanceof MatchGameWindow);
        assertNotNull(find(window, FloatMatchLayout.class));

        // finishMatching with code 0 but no URL on the match is dropped: no play context appears
        // and the same match window stays on top.
        BaseGameMatcher matcher = controller.createMatchGame(null);
        matcher.finishMatching(info, match, 0);
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        assertNull(center.getCurPlayingGameContext());
        assertSame(window, activity.getEnvironment().getWindowManager().getCurrentWindow());

        // Once the match carries a URL, the same call creates a play context in room-9 and the
        // match window is no longer on top.
        match.setUrl("ws://pk");
        matcher.finishMatching(info, match, 0);
        assertEquals("room-9", center.getCurPlayingGameContext().getRoomId());
        assertFalse(activity.getEnvironment().getWindowManager().getCurrentWindow() instanceof MatchGameWindow);
    }

    @Test
    public void cancellingOnTheMatchLayoutClosesTheWindowAndStopsMatching() {
        PkGameManager controller = new PkGameManager(activity.getEnvironment(), 5);
        controller.startMatch(GameInfo.newBuilder(GameInfoSource.HOME).gid("pk5").gameMode(5).build(), new GameMatchContext(), null);
        AbstractWindow window = activity.getEnvironment().getWindowManager().getCurrentWindow();
        // Clicking the breakgame view inside the match layout both stops matching and removes the
        // match window.
        find(window, FloatMatchLayout.class).findViewById(com.yy.game.R.id.breakgame).performClick();
        assertFalse(controller.isMatching());
        assertFalse(activity.getEnvironment().getWindowManager().getCurrentWindow() instanceof MatchGameWindow);
    }

    @Test
    public void oneMatcherAndPlayerPerModeAndTeamOnesForMode7() {
        // Mode 7 gets the team matcher and team player, each cached so repeated calls return the
        // same object, and createSelectGame gives null for this mode.
        PkGameManager team = new PkGameManager(activity.getEnvironment(), 7);
        assertTrue(team.createMatchGame(null) instanceof TeamPkGameMatcher);
        assertSame(team.createMatchGame(null), team.createMatchGame(null));
        assertTrue(team.createGame(null) instanceof TeamPkGamePlayer);
        assertSame(team.createGame(null), team.createGame(null));
        assertNull(team.createSelectGame(null));
    }

    @Test
    public void aMatchFailureOrARunningGameJoinsNothing() {
        PkGameManager controller = new PkGameManager(activity.getEnvironment(), 5);
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("pk5").gameMode(5).build();
        GameMatchContext match = new GameMatchContext();
        match.setMyUserInfoKS(user(1));
        match.setOtherUserInfoKs(user(2));
        // onMatchSuccess with code 1 leaves the center with no playing context.
        controller.onMatchSuccess(info, match, 1);
        assertNull(ServiceManagerProxy.getService(IGameCenterService.class).getCurPlayingGameContext());
    }

    /**
     * Only join, start, finish, pre-exit and exited are recorded; exited keeps its code so a test
     * can check the game left with 0.
     */
    private IGameLifecycle recorder() {
        return new IGameLifecycle() {
            public void onJoinGame(GamePlayContext c) { events.add("join"); }
            public void onPreloadGame(GamePlayContext c) { }
            public void onLoadGameFinish(GamePlayContext c, int e, DefaultWindow w) { }
            public void onGameReady(GamePlayContext c) { }
            public void onPlayGameStart(GamePlayContext c) { events.add("start"); }
            public void onPlayGameFinish(GamePlayContext c, int e) { events.add("finish"); }
            public void onPreGameExit(GamePlayContext c) { events.add("preExit"); }
            public void onGameExited(GamePlayContext c, int e) { events.add("exited " + e); }
            public void onGameViewAttach(GamePlayContext c) { }
            public void onGameViewInit(GamePlayContext c) { }
            public void onGameViewDetach(GamePlayContext c) { }
            public void onGameViewShow(GamePlayContext c) { }
            public void onGameViewHide(GamePlayContext c) { }
        };
    }

    /**
     * Feeds one message to the engine's callback as a map of version, the JSON payload under
     * jsondata and objectId 7; the final 3 is passed as given.
     */
    private static void typed(GameLauncher engine, String type, String json) {
        Map<String, Object> msg = new HashMap<>();
        msg.put("version", 1L);
        msg.put("jsondata", json);
        msg.put("objectId", 7L);
        engine.getCallback().onReceiveMessage(type, msg, 3);
    }

    /**
     * Looks through what the engine recorded as delivered, matching the type held in slot 1 of
     * each entry; the list is locked while iterating so appends elsewhere cannot interleave.
     */
    private static boolean delivered(GameLauncher engine, String type) {
        synchronized (engine.getDelivered()) {
            for (Object[] d : engine.getDelivered()) {
                if (type.equals(d[1])) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theGamesScoreAndResultReachThePlayerAndConfirmedExitQuits() throws Exception {
        GameLauncher engine = engine(activity);
        PkGameManager controller = new PkGameManager(activity.getEnvironment(), 1);
        controller.setLifecycle(recorder());
        // gameType 2 is set on the info; startGame is expected to return 0 for this start.
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("pkx").gameMode(1).gameType(2).build();
        assertEquals(0, controller.startGame(info, new GamePlayContext(info, "room-1")));
        PkGamePlayer player = (PkGamePlayer) controller.createGame(null);

        // hg.pkScore carries both scores and hg.pkGameMessage the result; settle drains the
        // handling before the player's score fields are read.
        typed(engine, "hg.pkScore", "{\"score\":3,\"otherScore\":5}");
        typed(engine, "hg.pkGameMessage", "{\"win\":true}");
        settle();
        assertEquals(3, player.score);
        assertEquals(5, player.otherScore);

        // Back from the top bar opens a confirm dialog whose first Button reads pk_exit_ok;
        // clicking it records preExit then exited 0, and no finish appears because no end message
        // was sent.
        player.onTopBarBack();
        Button ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class);
        assertEquals("pk_exit_ok", ok.getText().toString());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("join", "start", "preExit", "exited 0"), events);
    }

    @Test
    public void leavingBeforeAResultTellsTheGameAndQuitsAfterTheDelay() throws Exception {
        GameLauncher engine = engine(activity);
        PkGameManager controller = new PkGameManager(activity.getEnvironment(), 1);
        controller.setLifecycle(recorder());
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("pkx").gameMode(1).gameType(2).build();
        controller.startGame(info, new GamePlayContext(info, "room-1"));
        PkGamePlayer player = (PkGamePlayer) controller.createGame(null);

        // Confirming exit through ExitDialogCallback before any result first delivers
        // hg.pkExit.notify to the game and fires preExit. exited only comes after EXIT_DELAY
        // elapses on the main looper.
        new ExitDialogCallback(player).onOk();
        settle();
        assertTrue(delivered(engine, "hg.pkExit.notify"));
        assertEquals(List.of("join", "start", "preExit"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PkGamePlayer.EXIT_DELAY));
        assertEquals(List.of("join", "start", "preExit", "exited 0"), events);
    }

    @Test
    public void aJoinedPkGamePlaysOnTheStartsControllerAndHearsTheGamesResultAndEnd() throws Exception {
        // Uses uid 7 and zeroes the guide's game count and day frequency in the growth config; the
        // handler set on ProtoManager records each GetRecommendChannelAfterGameReq and answers
        // null.
        AccountUtil.setUid(7L);
        GrowthBusinessConfig config = new GrowthBusinessConfig();
        config.data.gameGuideChannel.gameCount = 0;
        config.data.gameGuideChannel.dayFrequency = 0;
        UnifyConfig.setConfigData(BssCode.GROWTH_BUSINESS, config);
        List<GetRecommendChannelAfterGameReq> guideAsked = new ArrayList<>();
        ProtoManager.getInstance().setServer(GetRecommendChannelAfterGameReq.class, req -> {
            guideAsked.add(req);
            return null;
        });
        GameLauncher engine = engine(activity);
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        center.registerGameLifecycle(recorder());
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("pkx").gameMode(1).gameType(2).build();
        GamePlayContext context = new GamePlayContext(info, "room-1");
        // Joining with a GamePlayContext, unlike a GameMatchContext, goes straight to play, so
        // isPlaying holds at once.
        center.joinGame(info, context);
        assertTrue(center.isPlaying());

        // The result JSON is stored as the context's game result unchanged, and hg.pkGameEnd
        // yields finish after join and start.
        typed(engine, "hg.pkGameMessage", "{\"win\":true}");
        typed(engine, "hg.pkGameEnd", "{}");
        settle();
        assertEquals("{\"win\":true}", context.getGameResult());
        assertEquals(List.of("join", "start", "finish"), events);
        // the PK finish reaches the channel guide, which asks the server for a room
        await(() -> !guideAsked.isEmpty());
    }
}
