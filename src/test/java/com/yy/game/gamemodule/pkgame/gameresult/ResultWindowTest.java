/*
 * Plays whole PK games through the game engine's message callback and checks the result window
 * opened by hg.pkGameEnd. The tests cover which page class each game mode and screen direction
 * gets, the score and winner tiles, emoji and barrage delivery to the open page, the exit report
 * to the server, play-again invites, avatar cards and the win-streak window. play() starts a
 * PkGameManager against uid 9 in room-1, replays the given (type, json) pairs as engine messages,
 * then registers the game info and ends the game. endAPkGame() returns the GameResultPagerNew in
 * the current window. The after-step resets gallery config and AB group.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import static com.yy.game.TestSupport.engine;
import static com.yy.game.TestSupport.find;
import static com.yy.game.TestSupport.profileCards;
import static com.yy.game.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.appbase.abtest.serverab.ServerAB;
import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.service.LocalUserInfoService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.hiyo.game.service.GameMessageServiceStandIn;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.appbase.unifyconfig.BssCode;
import com.yy.appbase.unifyconfig.UnifyConfig;
import com.yy.base.utils.SettingFlags;
import com.yy.game.GameActivity;
import com.yy.game.R;
import com.yy.game.gamemodule.pkgame.PkGameManager;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultDefaultView;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultLandPager;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultLandscapeView;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultModeHorizontalView;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultModeVerticalView;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultPagerNew;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultSocialView;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultWindow;
import com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery.GameResultPagerWithGallery;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.base.config.GameCommonConfig;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.webgame.runtime.GameLauncher;
import com.yy.game.module.streakwin.ui.StreakWinWindow;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.hiyo.game.service.GameInfoServiceStandIn;
import com.yy.hiyo.game.service.GameInviteServiceStandIn;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameInviteService;
import com.yy.hiyo.im.ImService;
import com.yy.hiyo.im.ImServiceStandIn;
import com.yy.hiyo.proto.ProtoManager;
import ikxd.gameresult.PKWinStreakPush;
import net.ihago.channel.srv.teamBattle.ExitGameResultPageReq;
import net.ihago.channel.srv.teamBattle.ExitGameResultPageRes;
import com.yy.hiyo.game.base.BarrageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The PK result window: opened when the game ends, with the layout its game asks for. */
@RunWith(RobolectricTestRunner.class)
public class ResultWindowTest {
    /**
     * A fresh GameActivity for each test; its environment provides the window manager the result
     * page is looked up in.
     */
    private GameActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(GameActivity.class);
    }

    @After
    public void noConfig() {
        // The gallery config is put back to defaults and social_game_match back to group "0".
        // Tests that change either would otherwise change the page class chosen in later tests.
        UnifyConfig.setConfigData(BssCode.GAME_COMMON_CONFIG, new GameCommonConfig());
        SettingFlags.setStringValue("server_ab_social_game_match", "0");
        new ServerAB().getServerAB("social_game_match", null);
    }

    private static GameInfo game(int mode, int direction) {
        // The gid includes mode and direction, so each layout case gets its own game: mode 5,
        // direction 2 gives "pkr52".
        return GameInfo.newBuilder(GameInfoSource.HOME).gid("pkr" + mode + direction).gameMode(mode).screenDire(direction).build();
    }

    /** Plays a PK game against uid 9 whose game sends these calls ("hg.event", json), then ends it. */
    private GameResultPagerNew endAPkGame(String... calls) throws Exception {
        play(calls);
        return find(activity.getEnvironment().getWindowManager().getCurrentWindow(), GameResultPagerNew.class);
    }

    private void play(String... calls) throws Exception {
        // Mode 1, direction 1 is the portrait page that most tests read.
        play(1, 1, calls);
    }

    private void play(int mode, int direction, String... calls) throws Exception {
        GameLauncher engine = engine(activity);
        ((LocalUserInfoService) ServiceManagerProxy.getService(IUserInfoService.class)).putUser(new UserInfoBean(9, "nine", ""));
        PkGameManager controller = new PkGameManager(activity.getEnvironment(), mode);
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("pkr").gameMode(mode).gameType(2).screenDire(direction).build();
        GamePlayContext context = new GamePlayContext(info, "room-1");
        UserInfoKS other = new UserInfoKS();
        other.uid = 9;
        // Uid 9 goes into the play context as the one other player.
        context.updateUserInfo(9, other);
        controller.startGame(info, context);
        controller.createGame(null);

        // Calls are consumed in pairs. A trailing odd element is never sent, because the loop
        // needs i + 1 within bounds: three strings send only the first pair.
        for (int i = 0; i + 1 < calls.length; i += 2) {
            send(engine, calls[i], calls[i + 1]);
        }
        ((GameInfoServiceStandIn) ServiceManagerProxy.getService(IGameInfoService.class)).addGameInfo(info);
        send(engine, "hg.pkGameEnd", "{}");
    }

    private static void send(GameLauncher engine, String type, String json) throws Exception {
        // Each engine message carries a version, the JSON text under "jsondata", and an objectId.
        // settle() runs after each message, before the next one is sent.
        Map<String, Object> msg = new HashMap<>();
        msg.put("version", 1L);
        msg.put("jsondata", json);
        msg.put("objectId", 7L);
        engine.getCallback().onReceiveMessage(type, msg, 3);
        settle();
    }

    @Test
    public void theEndOfAPkGameOpensTheResultWindowWithBothTilesAndTheScore() throws Exception {
        GameResultPagerNew page = endAPkGame();
        assertTrue(page.isShown());
        assertTrue(page.findViewById(R.id.pk_result_self).isShown() && page.findViewById(R.id.pk_result_other).isShown());
        // With no score message, the page shows "0 : 0".
        assertEquals("0 : 0", ((TextView) page.findViewById(R.id.pk_result_score)).getText().toString());
    }

    @Test
    public void thePageShowsTheGamesScoreAndItsWinner() throws Exception {
        long me = AccountUtil.getUid();
        // pkScore gives 3 for self and 1 for the opponent. pkGameMessage lists the current uid and
        // 9 as users, with the current uid as the single winner.
        GameResultPagerNew page = endAPkGame("hg.pkScore", "{\"score\":3,\"otherScore\":1}", "hg.pkGameMessage",
                "{\"result\":{\"gameid\":\"pkr\",\"resulttype\":\"not_draw\",\"users\":[\"" + me + "\",\"9\"],\"winners\":[\"" + me + "\"]}}");
        assertEquals("3 : 1", ((TextView) page.findViewById(R.id.pk_result_score)).getText().toString());
        View self = page.findViewById(R.id.pk_result_self);
        View other = page.findViewById(R.id.pk_result_other);
        // The self tile's R.id.hK shows its own score. The R.id.hL backgrounds differ between the
        // winner's tile and the opponent's.
        assertEquals("3", ((TextView) self.findViewById(R.id.hK)).getText().toString());
        assertEquals(R.drawable.implementsgame, shadowOf(self.findViewById(R.id.hL).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.instanceofgame, shadowOf(other.findViewById(R.id.hL).getBackground()).getCreatedFromResId());
    }

    @Test
    public void theOpponentsEmojiPlaysOnItsTileOfTheOpenPage() throws Exception {
        GameResultPagerNew page = endAPkGame();
        // Every child added to the opponent tile's R.id.b container counts as one emoji played.
        ViewGroup emoji = page.findViewById(R.id.pk_result_other).findViewById(R.id.b);
        List<View> played = new ArrayList<>();
        emoji.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) { played.add(child); }
            @Override public void onChildViewRemoved(View parent, View child) { }
        });
        GameMessageServiceStandIn messages = (GameMessageServiceStandIn) ServiceManagerProxy.getService(IGameMessageService.class);
        // Two emoji arrive one second apart, with 8 and then 9 as the last argument. After 300 ms
        // more, exactly one is expected to have played on the opponent tile.
        messages.receiveEmoji("room-1", "{\"id\":0}", 8);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        messages.receiveEmoji("room-1", "{\"id\":0}", 9);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, played.size());
    }

    @Test
    public void anEmojiTappedOnTheBarOfTheResultPageShowsOnTheUsersTileAndGoesToTheOpponent() throws Exception {
        GameLauncher engine = engine(activity);
        ((LocalUserInfoService) ServiceManagerProxy.getService(IUserInfoService.class)).putUser(new UserInfoBean(9, "nine", ""));
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("pkr").gameMode(1).gameType(2).screenDire(1).build();
        ((GameInfoServiceStandIn) ServiceManagerProxy.getService(IGameInfoService.class)).addGameInfo(info);
        GamePlayContext context = new GamePlayContext(info, "room-1");
        UserInfoKS other = new UserInfoKS();
        other.uid = 9;
        context.updateUserInfo(9, other);
        // This test joins through IGameCenterService instead of PkGameManager, with the game info
        // registered before the join.
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(info, context);
        send(engine, "hg.pkGameEnd", "{}");

        GameResultPagerNew page = find(activity.getEnvironment().getWindowManager().getCurrentWindow(), GameResultPagerNew.class);
        List<View> played = new ArrayList<>();
        ((ViewGroup) page.findViewById(R.id.pk_result_self).findViewById(R.id.b)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) { played.add(child); }
            @Override public void onChildViewRemoved(View parent, View child) { }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewGroup) page.getChildAt(page.getChildCount() - 1)).getChildAt(0).performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, played.size());
        assertTrue(((GameMessageServiceStandIn) ServiceManagerProxy.getService(IGameMessageService.class)).getSent().get(0).startsWith("to 9 "));
    }

    @Test
    public void theOpponentsBarrageShowsOnTheOpenPage() throws Exception {
        GameResultPagerNew page = endAPkGame();
        BarrageInfo barrage = new BarrageInfo();
        barrage.user = new UserInfoBean(9, "nine", "a.png");
        barrage.mDanmu = new BarrageInfo.Danmu();
        barrage.mDanmu.txt = "gg";
        ((GameMessageServiceStandIn) ServiceManagerProxy.getService(IGameMessageService.class)).receiveBarrage(0, "9", barrage);
        // The barrage takes two main-looper tasks to show; after exactly two, "gg" should be on
        // the page.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(shows(page, "gg"));
    }

    /**
     * Searches the view tree depth-first for a TextView with exactly this text. The loop condition
     * checks for ViewGroup before any cast, so a leaf view just ends its branch.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void leavingTheResultPageTellsTheServer() throws Exception {
        List<ExitGameResultPageReq> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Records each ExitGameResultPageReq and answers with an empty response, so leaving the
        // page can be checked without a server.
        ProtoManager.getInstance().setServer(ExitGameResultPageReq.class, req -> {
            sent.add(req);
            return new ExitGameResultPageRes();
        });
        endAPkGame();
        // Popping the result window should send one request for room-1 listing the current uid and
        // then 9, in that order.
        activity.getEnvironment().getWindowManager().popWindow(false);
        settle();
        assertEquals("room-1", sent.get(0).roomId);
        assertEquals(List.of(AccountUtil.getUid(), 9L), sent.get(0).uids);
    }

    @Test
    public void theMode5And7AndLandscapePagesShowTheScoreAndThePlayers() throws Exception {
        // Each pair is {mode, direction}. Every pass makes a new activity, so each page is found
        // in its own window manager.
        for (int[] page : new int[][]{{1, 2}, {5, 1}, {5, 2}, {7, 1}, {7, 2}}) {
            activity = Robolectric.setupActivity(GameActivity.class);
            play(page[0], page[1], "hg.pkScore", "{\"score\":2,\"otherScore\":4}");
            GameResultPagerNew shown = find(activity.getEnvironment().getWindowManager().getCurrentWindow(), GameResultPagerNew.class);
            assertEquals("2 : 4", ((TextView) shown.findViewById(R.id.pk_result_score)).getText().toString());
            // On every layout, the opponent tile's R.id.hY shows the registered name "nine".
            assertEquals("nine", ((TextView) shown.findViewById(R.id.pk_result_other).findViewById(R.id.hY)).getText().toString());
        }
    }

    @Test
    public void playAgainInvitesTheOpponentAndPlaysInTheRoomOfTheAcceptedInvite() throws Exception {
        // The gallery page needs both the config flag and AB group "2"; both are set before the
        // game is played.
        GameCommonConfig config = new GameCommonConfig();
        config.parseConfig("{\"gameResultPageWithGallery\":true}");
        UnifyConfig.setConfigData(BssCode.GAME_COMMON_CONFIG, config);
        SettingFlags.setStringValue("server_ab_social_game_match", "2");
        new ServerAB().getServerAB("social_game_match", null);
        play();
        GameResultPagerWithGallery page = find(activity.getEnvironment().getWindowManager().getCurrentWindow(), GameResultPagerWithGallery.class);
        // Tapping R.id.dh should disable it, so it cannot send twice, and send an IM message to
        // uid 9.
        page.findViewById(R.id.dh).performClick();
        settle();
        assertFalse(page.findViewById(R.id.dh).isEnabled());
        GameInviteServiceStandIn invites = (GameInviteServiceStandIn) ServiceManagerProxy.getService(IGameInviteService.class);
        assertEquals(9, ((ImServiceStandIn) ServiceManagerProxy.getService(ImService.class)).getHttpSent().get(0).toUid);

        // Accepting the pending invite with room-2 should leave the current playing context in
        // room-2 with the same gid, "pkr".
        invites.answerPkInvite(invites.getPkInvites().iterator().next(), true, "room-2");
        settle();
        GamePlayContext joined = ServiceManagerProxy.getService(IGameCenterService.class).getCurPlayingGameContext();
        assertEquals("room-2", joined.getRoomId());
        assertEquals("pkr", joined.getGameInfo().gid);
    }

    @Test
    public void tappingAPlayersAvatarOpensTheirCard() throws Exception {
        GameResultPagerNew page = endAPkGame();
        page.findViewById(R.id.pk_result_other).findViewById(R.id.au).performClick();
        page.findViewById(R.id.pk_result_self).findViewById(R.id.ch).performClick();
        // Only the opponent avatar's tap is expected to record a card, as the single entry "9:1";
        // the tap on the self tile's R.id.ch adds none.
        assertEquals(List.of("9:1"), profileCards());
    }

    @Test
    public void aWinOnAStreakMilestoneShowsTheStreakWindow() throws Exception {
        long me = AccountUtil.getUid();
        PKWinStreakPush push = new PKWinStreakPush();
        // A streak count of 2 is pushed before the game, so the win that follows opens
        // StreakWinWindow on top of the result page.
        push.win_streak_count = 2L;
        ProtoManager.getInstance().onNotify("ikxd.gameresult", push);
        try {
            play("hg.pkGameMessage", "{\"result\":{\"gameid\":\"pkr\",\"resulttype\":\"not_draw\",\"users\":[\"" + me
                    + "\",\"9\"],\"winners\":[\"" + me + "\"]}}");
            AbstractWindow streak = activity.getEnvironment().getWindowManager().getCurrentWindow();
            assertTrue(streak instanceof StreakWinWindow);
            // Tapping R.id.continuegame should close the streak window and leave the result window
            // current.
            streak.findViewById(R.id.continuegame).performClick();
            settle();
            assertTrue(activity.getEnvironment().getWindowManager().getCurrentWindow() instanceof GameResultWindow);
        } finally {
            // A count of 0 is pushed back so the streak does not carry into later tests.
            push.win_streak_count = 0L;
            ProtoManager.getInstance().onNotify("ikxd.gameresult", push);
        }
    }

    private GameResultView layoutOf(GameInfo info) {
        // Calls the controller directly without playing a game. showResultWindow returns null when
        // no window opens, and then layoutOf returns null, which fails every instanceof check.
        GameResultWindowController page = new GameResultWindowController(() -> null, null);
        return page.showResultWindow(activity.getEnvironment(), new GamePlayContext(info, "room-2")) == null ? null
                : find(activity.getEnvironment().getWindowManager().getCurrentWindow(), GameResultView.class);
    }

    @Test
    public void theLayoutFollowsModeAndDirection() {
        // Mode 1 gives the portrait, landscape or default page for directions 1, 2 and 3. Mode 5
        // and mode 7 each have their own page for each of directions 1 and 2. Mode 3 falls back to
        // the default page.
        assertTrue(layoutOf(game(1, 1)) instanceof GameResultPagerNew);
        assertTrue(layoutOf(game(1, 2)) instanceof GameResultLandPager);
        assertTrue(layoutOf(game(1, 3)) instanceof GameResultDefaultView);
        assertTrue(layoutOf(game(5, 1)) instanceof GameResultSocialView);
        assertTrue(layoutOf(game(5, 2)) instanceof GameResultLandscapeView);
        assertTrue(layoutOf(game(7, 1)) instanceof GameResultModeVerticalView);
        assertTrue(layoutOf(game(7, 2)) instanceof GameResultModeHorizontalView);
        assertTrue(layoutOf(game(3, 1)) instanceof GameResultDefaultView);
    }

    @Test
    public void theGalleryPageNeedsBothTheConfigAndTheAbGroup() {
        GameCommonConfig config = new GameCommonConfig();
        config.parseConfig("{\"gameResultPageWithGallery\":true}");
        UnifyConfig.setConfigData(BssCode.GAME_COMMON_CONFIG, config);
        // The config flag alone still gives the plain page.
        assertTrue(layoutOf(game(1, 1)) instanceof GameResultPagerNew);

        SettingFlags.setStringValue("server_ab_social_game_match", "2");
        new ServerAB().getServerAB("social_game_match", null);
        assertTrue(layoutOf(game(1, 1)) instanceof GameResultPagerWithGallery);

        // Turning the flag off on the config object already stored brings back the plain page,
        // even with the AB group still "2".
        config.parseConfig("{\"gameResultPageWithGallery\":false}");
        assertTrue(layoutOf(game(1, 1)) instanceof GameResultPagerNew);
    }
}
