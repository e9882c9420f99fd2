/*
 * Robolectric tests that start GameActivity afresh before each test and drive the host through its
 * message dispatcher, notification center, window stack and game center service. Most of them run
 * the main looper before asserting, so that posted work has settled. Together they cover the
 * start-up, foreground and network notices, back-key handling over windows, joining and leaving
 * games, the package version check, and answers to user-info and coin messages. They also cover
 * the streak share, the app restart, the pre-download after a restart, and invite timeouts.
 */
package com.yy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;

import com.yy.appbase.AppbaseMsgDef;
import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.callback.ICommonCallback;
import com.yy.appbase.data.UserExtraInfo;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.service.LocalUserInfoService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.callback.IGetUserExtraInfoCallback;
import com.yy.framework.core.BaseMsgDef;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.NotificationDef;
import com.yy.framework.core.ui.WindowStack;
import com.yy.game.download.version.GameVersion;
import com.yy.game.download.version.GameVersionInfo;
import com.yy.game.message.GameMessageDef;
import com.yy.base.utils.SettingFlags;
import com.yy.hiyo.game.base.bean.CheckGoinConifg;
import com.yy.hiyo.game.base.bean.GameDownloadInfo;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.GameInfoServiceStandIn;
import com.yy.hiyo.game.service.GameInviteServiceStandIn;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameInviteService;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The host's part that the start plays: notices, the home window and back key, answers to the module's messages, the game center. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {
    private ActivityController<GameActivity> started;
    private GameActivity activity;
    private WindowStack windows;
    private IGameCenterService center;

    @Before
    public void start() {
        // The uid is set before the activity starts, so everything the start builds sees user 7;
        // later tests compare against this uid.
        AccountUtil.setUid(7L);
        started = Robolectric.buildActivity(GameActivity.class).setup();
        activity = started.get();
        windows = activity.getEnvironment().getWindowManager();
        // The game center is fetched after setup, once the start has initialised
        // ServiceManagerProxy.
        center = ServiceManagerProxy.getService(IGameCenterService.class);
    }

    /**
     * Runs every task already due on the main looper; posted messages, notices and broadcasts
     * reach their receivers only after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHostPostsStartupForegroundAndNetworkNotices() {
        List<String> heard = new ArrayList<>();
        for (int id : new int[]{NotificationDef.N_STARTUP_FINISHED_AFTER_1_SECONDS, NotificationDef.N_STARTUP_FINISHED_AFTER_10_SECONDS,
                NotificationDef.N_FOREGROUND_CHANGE, NotificationDef.N_NETWORK_STATE_CHANGE}) {
            // Each heard entry is the notice id, followed by "=" and its extObj when that is not
            // null, kept in arrival order.
            NotificationCenter.getGlobalInstance().register(id, n -> heard.add(n.id + (n.extObj == null ? "" : "=" + n.extObj)));
        }
        // Advances the main looper's clock by ten seconds, so the delayed startup notices fire in
        // order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Stopping and then restarting the activity is what produces the two entries for the same
        // id, first with false and then with true.
        started.pause().stop();
        started.restart().resume();
        // The connectivity broadcast is only dispatched when the looper runs, so idle() must
        // follow it.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(List.of("10", "11", "1001=false", "1001=true", "1002"), heard);
    }

    @Test
    public void backPopsTheTopWindowButNotHomeOrAGameWindow() {
        assertEquals("Home", windows.getCurrentWindow().getName());
        MsgDispatcher.getInstance().sendMessage(AppbaseMsgDef.OPEN_GAME_SOURCE_PAGE);
        idle();
        assertEquals("GameSource", windows.getCurrentWindow().getName());
        activity.onBackPressed();
        assertEquals("Home", windows.getCurrentWindow().getName());
        // A second back press with only the home window left neither pops it nor finishes the
        // activity.
        activity.onBackPressed();
        assertEquals("Home", windows.getCurrentWindow().getName());
        assertFalse(activity.isFinishing());

        // The web game's window does not let the back key pop it.
        GameInfo web = GameInfo.newBuilder(GameInfoSource.HOME).gid("web").gameMode(9).modulerUrl("https://game.example/web").build();
        // The join posts the game window; after idle it is on top, and its name is kept so the
        // back press can be shown to leave it in place.
        center.joinGame(web, new GamePlayContext(GameContextDef.JoinFrom.FROM_DEFAULT));
        idle();
        String game = windows.getCurrentWindow().getName();
        activity.onBackPressed();
        assertEquals(game, windows.getCurrentWindow().getName());

        // Leaving it through the game center ends it on its controller.
        center.leaveCurrentGame(null);
        idle();
        assertEquals("Home", windows.getCurrentWindow().getName());
        assertNull(center.getCurPlayingGameContext());
    }

    @Test
    public void aPkGameJoinedWithAMatchContextIsMatchedAndTheCenterHearsIt() {
        GameInfo pk = GameInfo.newBuilder(GameInfoSource.HOME).gid("pkm").gameMode(1).build();
        assertFalse(center.isMatching());
        // Matching is false before the join and becomes true only once the looper has run the
        // joined game's start.
        center.joinGame(pk, new GameMatchContext());
        idle();
        assertTrue(center.isMatching());
    }

    @Test
    public void aJoinWithoutGameInfoGetsTheJoinedGame() {
        GameInfo game = GameInfo.newBuilder(GameInfoSource.HOME).gid("g0").build();
        GamePlayContext context = new GamePlayContext(GameContextDef.JoinFrom.FROM_DEFAULT);
        // There is no idle here: the context must already carry the game info when joinGame
        // returns.
        center.joinGame(game, context);
        assertEquals(game, context.getGameInfo());
    }

    @Test
    public void aKeptPackageHearsTheLatestGameInfo() throws Exception {
        GameVersionInfo kept = new GameVersionInfo();
        kept.setGameId("v1");
        kept.setVersion("1");
        // The kept package is at version 1 while the info service offers module version 2, so the
        // version check has a newer package to download.
        GameVersion.INSTANCE.getMStorageGameInfos().put("v1", kept);
        GameInfo latest = GameInfo.newBuilder(GameInfoSource.HOME).gid("v1").modulerVer("2").modulerUrl("http://localhost:1/v1.zip").build();
        ((GameInfoServiceStandIn) ServiceManagerProxy.getService(IGameInfoService.class)).addGameInfo(latest);
        // The download starts asynchronously, so checkVersion is re-run every 10 ms, up to 100
        // times (about one second), until the state turns to downloading.
        for (int i = 0; i < 100 && latest.downloadInfo.getState() != GameDownloadInfo.DownloadState.downloading; i++) {
            Thread.sleep(10);
            GameVersion.INSTANCE.checkVersion("v1", false, true);
        }
        assertEquals(GameDownloadInfo.DownloadState.downloading, latest.downloadInfo.getState());
    }

    @Test
    public void theHostAnswersLoginTimesAndCoins() {
        List<String> answers = new ArrayList<>();
        UserExtraInfo times = new UserExtraInfo();
        // firstLoginTime 5 should come back through the message's callback as "first 5".
        times.firstLoginTime = 5;
        ((LocalUserInfoService) ServiceManagerProxy.getService(IUserInfoService.class)).putUserExtraInfo(AccountUtil.getUid(), times);
        MsgDispatcher.getInstance().sendMessage(BaseMsgDef.MSG_GET_USER_EXTRA_INFO, new IGetUserExtraInfoCallback() {
            public void onSuccess(UserExtraInfo data) { answers.add("first " + data.getFirstLoginTime()); }
            public void onError(int code, String msg) { answers.add("error " + code); }
        });

        // With 3 coins stored, the check for the current user answers onSuccess with status 1,
        // while the one for uid 42 gets onFail.
        SettingFlags.setLongValue("coins_game_coins", 3);
        ICommonCallback<CheckGoinConifg> coins = new ICommonCallback<CheckGoinConifg>() {
            public void onSuccess(CheckGoinConifg data, Object... ex) { answers.add("coins " + data.status); }
            public void onFail(int code, String msg, Object... ex) { answers.add("coins failed"); }
        };
        MsgDispatcher.getInstance().sendMessage(GameMessageDef.CHECK_COINS_ENOUGH, new CheckGoinConifg(coins, null, List.of(AccountUtil.getUid())));
        // Nobody answers for another user's coins.
        MsgDispatcher.getInstance().sendMessage(GameMessageDef.CHECK_COINS_ENOUGH, new CheckGoinConifg(coins, null, List.of(42L)));
        idle();
        assertEquals(List.of("first 5", "coins 1", "coins failed"), answers);
    }

    @Test
    public void theHostSharesAStreakAndRestartsTheApp() {
        LocalUserInfoService users = (LocalUserInfoService) ServiceManagerProxy.getService(IUserInfoService.class);
        // The current user's stored nick is what the share text carries after its prefix.
        users.putUser(new com.yy.appbase.data.UserInfoBean(AccountUtil.getUid(), "Ann", ""));
        // The last argument, 4, is the streak that the text and the link's streakWin value must
        // carry, next to uid 7.
        MsgDispatcher.getInstance().sendMessage(BaseMsgDef.MSG_SHARE_STREAK_WIN, 5, 0, 4);
        idle();
        // Sharing starts a chooser, and the shared text sits on the intent stored in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("bp Ann 4 ") && text.contains("uid=7&streakWin=4&"));

        // APP_EXIT with true, sent synchronously, finishes the activity and starts GameActivity
        // again, which the next started activity reveals.
        MsgDispatcher.getInstance().sendMessageSync(BaseMsgDef.APP_EXIT, true);
        assertTrue(activity.isFinishing());
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Posts the 10 s startup notice; answers how often the silent pre-download has checked its switch (it logs each check). */
    private static long preDownloadChecks() {
        // Each call posts the ten-second startup notice again and counts every matching log line
        // so far, so the count is cumulative.
        NotificationCenter.getGlobalInstance().notify(com.yy.framework.core.Notification.obtain(NotificationDef.N_STARTUP_FINISHED_AFTER_10_SECONDS));
        return org.robolectric.shadows.ShadowLog.getLogsForTag("PreDownloadGameController").stream().filter(l -> l.msg.startsWith("pre download switch")).count();
    }

    @Test
    public void aStartAfterAnExitWithRestartPreDownloadsOnceAsTheFirstStartDid() {
        long first = preDownloadChecks();
        MsgDispatcher.getInstance().sendMessageSync(BaseMsgDef.APP_EXIT, true);
        started.destroy();
        Robolectric.buildActivity(GameActivity.class).setup();
        // Twice the first count means the second notice, after exit, destroy and a new start,
        // added exactly as many checks as the first, and no more.
        assertEquals(2 * first, preDownloadChecks());
    }

    @Test
    public void anUnansweredInviteTimesOut() {
        GameInfo game = GameInfo.newBuilder(GameInfoSource.HOME).gid("pk1").build();
        List<GameInfo> timedOut = new ArrayList<>();
        IGameInviteService invites = ServiceManagerProxy.getService(IGameInviteService.class);
        // The listener records the game of each invite that times out.
        invites.registerGameInviteTimeoutListener(data -> timedOut.add(data.mGameInfo));
        invites.addGameInvite(game, 1, 2, "pk-1", 1, 0, 0, false);
        // Advancing the looper by the service's timeout lets the pending invite expire without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameInviteServiceStandIn.TIMEOUT_MS));
        assertEquals(List.of(game), timedOut);
        // A size above one shows the service holds other timeout listeners besides the test's own.
        assertTrue(((GameInviteServiceStandIn) invites).timeoutListeners.size() > 1);
    }
}
