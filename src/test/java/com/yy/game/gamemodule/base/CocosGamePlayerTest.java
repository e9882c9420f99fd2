/*
 * Plays Cocos games end to end against a local HttpServer that serves the package bytes. Joining
 * through the game center opens a GameRoomWindow, downloads the package under GameDownloadPaths,
 * checks it against an optional MD5, and loads it until a CocosGameView is attached. Each test
 * reads the load and exit codes recorded by the listener registered in start, and stats lines
 * logged under the "HiidoStatis" tag. The tests also cover loading tips, leaving, and the emoji,
 * barrage and profile panels of PK and 2v2 rooms, running the main looper by hand so posted UI
 * work executes.
 */
package com.yy.game.gamemodule.base;

import static com.yy.game.TestSupport.await;
import static com.yy.game.TestSupport.find;
import static com.yy.game.TestSupport.profileCards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.unifyconfig.BssCode;
import com.yy.appbase.unifyconfig.UnifyConfig;
import com.yy.appbase.unifyconfig.config.GameLoadingTipsConfig;
import com.yy.base.utils.MD5Utils;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.GameActivity;
import com.yy.game.R;
import com.yy.game.cocos2d.CocosGameView;
import com.yy.game.download.GameDownloadPaths;
import com.yy.game.gamemodule.simplegame.SimpleGameTest;
import com.yy.game.module.gameroom.dogame.MessageBarrageView;
import com.yy.game.module.gameroom.topbar.RightUserInfoView;
import com.yy.game.module.gameroom.ui.GameRoomWindow;
import com.yy.game.wight.GameEmotionAnimView;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.GameMessageServiceStandIn;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.service.bean.Game2v2PlayContext;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** The Cocos game player: a game joined from the start loads its package and plays in its window. */
@RunWith(RobolectricTestRunner.class)
public class CocosGamePlayerTest {
    private GameActivity activity;
    private HttpServer server;
    /**
     * Filled by the lifecycle listener in the order events fire; each test compares it against the
     * exact expected sequence.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        activity = Robolectric.setupActivity(GameActivity.class);
        // Serves "the game's package" at /package, and later tests compare the downloaded file
        // against that text.
        server = SimpleGameTest.serve(activity, "/package", "the game's package");
        ServiceManagerProxy.getService(IGameCenterService.class).registerGameLifecycle(new GameLifeWrapper() {
            // The code is 0 on a successful load and 1 when the package fails its MD5 check, as
            // the tests below expect.
            public void onLoadGameFinish(GamePlayContext c, int e, DefaultWindow w) { events.add("load " + e); }
            public void onGameExited(GamePlayContext c, int e) { events.add("exited " + e); }
        });
    }

    /**
     * Returns the builder rather than a GameInfo, so tests can add an MD5, another URL or layout
     * fields before building. Version "2" and the gid together locate the package through
     * gamePackagePath.
     */
    private GameInfo.Builder game(String gid, int mode) {
        return GameInfo.newBuilder(GameInfoSource.HOME).gid(gid).gameMode(mode).modulerVer("2")
                .modulerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/package");
    }

    private static UserInfoKS user(long uid) {
        UserInfoKS u = new UserInfoKS();
        u.uid = uid;
        return u;
    }

    /**
     * True if any line logged under the stats tag contains the given text.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("HiidoStatis").stream().anyMatch(l -> l.msg.contains(text));
    }

    private AbstractWindow top() {
        return activity.getEnvironment().getWindowManager().getCurrentWindow();
    }

    @Test
    public void aJoinedPkGameWithNoPackageOnTheDeviceDownloadsItAndPlaysInItsWindowWithThePanelsAndBackLeaves() throws Exception {
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(game("pk1", 1).build(), new GamePlayContext(game("pk1", 1).build(), "room-1"));
        GameRoomWindow window = (GameRoomWindow) top();
        // Play has started once a CocosGameView sits in the window's base layer.
        await(() -> find(window.getBaseLayer(), CocosGameView.class) != null);
        server.stop(0);

        assertEquals(List.of("load 0"), events);
        // The stored file holds exactly the served body, so the download is saved unchanged at the
        // path for gid pk1 and version 2.
        assertEquals("the game's package", Files.readString(new File(GameDownloadPaths.gamePackagePath("pk1", "2")).toPath()));
        assertTrue(logged("function_id=load_start") && logged("function_id=load_success"));
        // Once loaded, the bar in the loading page reads 100 and the page itself is hidden.
        assertEquals(100, ((ProgressBar) window.getLoadingPage().findViewById(R.id.H)).getProgress());
        assertEquals(View.GONE, window.getLoadingPage().getVisibility());
        assertNotNull(find(window.getExtLayer(), MessageBarrageView.class));
        // Clicking R.id.gt opens a dialog whose first Button is clicked. After 3 s of looper time
        // the exit code 0 has been reported and another window is on top.
        window.findViewById(R.id.gt).performClick();
        Button ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(List.of("load 0", "exited 0"), events);
        assertNotSame(window, top());
    }

    @Test
    public void aJoinedSingleGameDownloadsItsPackageAndPlaysInItsWindow() throws Exception {
        GameInfo info = game("s1", 3).build();
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(info, new GamePlayContext(info));
        GameRoomWindow window = (GameRoomWindow) top();
        await(() -> find(window.getBaseLayer(), CocosGameView.class) != null);
        assertEquals(List.of("load 0"), events);
        // Only a non-empty file is required here; content equality is checked in the PK test.
        assertTrue(new File(GameDownloadPaths.gamePackagePath("s1", "2")).length() > 0);
    }

    @Test
    public void aPackageStillDownloadingShowsTheTipsOfItsDownloadTypeOnTheLoadingPage() throws Exception {
        GameLoadingTipsConfig tips = new GameLoadingTipsConfig();
        tips.firstDownloadTips = List.of("First A", "First B");
        tips.updateDownloadTips = List.of("Update A");
        UnifyConfig.setConfigData(BssCode.GAME_LOADING_TIPS, tips);
        CountDownLatch release = new CountDownLatch(1);
        // The /slow handler blocks until the latch opens, so the download stays in progress while
        // the loading page shows its tips.
        server.createContext("/slow", exchange -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            exchange.sendResponseHeaders(200, 1);
            exchange.getResponseBody().write('p');
            exchange.close();
        });
        // s4 has no package on the device, so its download is a first download rather than an
        // update.
        GameInfo info = game("s4", 3).modulerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/slow").build();
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(info, new GamePlayContext(info));
        ViewGroup tipsView = ((GameRoomWindow) top()).getLoadingPage().findViewById(R.id.gq);
        // Two tip rows match the two first-download tips, not the single update tip, which shows
        // the tips follow the download type.
        await(() -> tipsView.getChildCount() == 2);
        // Releasing the latch lets the blocked server thread send its single byte and finish.
        release.countDown();
        assertEquals("First A", ((TextView) tipsView.getChildAt(0)).getText().toString());
    }

    @Test
    public void leavingASingleGameEndsThePlayAndClosesItsWindow() throws Exception {
        // The MD5 is taken from the served body, so the download passes the check and the game
        // loads.
        GameInfo info = game("s3", 3).modulerMd5(MD5Utils.getMD5String("the game's package")).build();
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        center.joinGame(info, new GamePlayContext(info));
        GameRoomWindow window = (GameRoomWindow) top();
        await(() -> find(window.getBaseLayer(), CocosGameView.class) != null);
        // Leaving with a null argument reports exit code 7, closes the window and stops play.
        center.leaveCurrentGame(null);
        assertEquals(List.of("load 0", "exited 7"), events);
        assertNotSame(window, top());
        assertFalse(center.isPlaying());
    }

    @Test
    public void aPackageWithAWrongMd5IsRefusedAndTheLoadErrorClosesTheWindowAndDeletesIt() throws Exception {
        // The served bytes do not match this digest, so the package is refused.
        GameInfo info = game("s2", 3).modulerMd5("0123456789abcdef0123456789abcdef").build();
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(info, new GamePlayContext(info));
        AbstractWindow window = top();
        await(() -> !events.isEmpty());
        assertEquals(List.of("load 1"), events);
        assertNotSame(window, top());
        assertTrue(logged("function_id=load_fail"));
        // Deletion is awaited separately, since the file may still exist when the load error has
        // already been reported.
        await(() -> !new File(GameDownloadPaths.gamePackagePath("s2", "2")).exists());
    }

    @Test
    public void aJoined2v2GamePlaysInItsFourSeatRoomWithTheOpponentsEmojiAtHisSeatAndTheBarrage() throws Exception {
        GameInfo info = game("t1", 7).build();
        Game2v2PlayContext context = new Game2v2PlayContext(GameContextDef.JoinFrom.FROM_MATCH);
        context.setGameInfo(info);
        context.setRoomId("room-7");
        // My side is the current user and uid 11, and the other side is uid 21; room-7 is the id
        // the emoji below is addressed to.
        context.setMyUsersMap(Map.of(AccountUtil.getUid(), user(AccountUtil.getUid()), 11L, user(11)));
        context.setOtherUsersMap(Map.of(21L, user(21)));
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(info, context);
        GameRoomWindow window = (GameRoomWindow) top();
        await(() -> find(window.getBaseLayer(), CocosGameView.class) != null);
        assertNotNull(find(window.getExtLayer(), MessageBarrageView.class));

        List<String> shown = new ArrayList<>();
        int seats = 0;
        // Numbers the GameEmotionAnimView seats 1, 2, 3 and so on in child order, and records a
        // seat's number when a view is added to it.
        for (int i = 0; i < window.getExtLayer().getChildCount(); i++) {
            if (window.getExtLayer().getChildAt(i) instanceof GameEmotionAnimView) {
                String seat = String.valueOf(++seats);
                ((ViewGroup) window.getExtLayer().getChildAt(i)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    public void onChildViewAdded(View parent, View child) { shown.add(seat); }
                    public void onChildViewRemoved(View parent, View child) { }
                });
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((GameMessageServiceStandIn) ServiceManagerProxy.getService(IGameMessageService.class)).receiveEmoji("room-7", "{\"id\":1}", 21);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Four seats exist, and the emoji from uid 21 appears only at seat 3.
        assertEquals(4, seats);
        assertEquals(List.of("3"), shown);

        BarrageInfo barrage = new BarrageInfo();
        barrage.user = new UserInfoBean();
        barrage.mDanmu = new BarrageInfo.Danmu();
        barrage.mDanmu.txt = "gg";
        ((ViewGroup) window.getExtLayer().findViewById(R.id.in)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) { shown.add(((TextView) child.findViewById(R.id.dx)).getText().toString()); }
            public void onChildViewRemoved(View parent, View child) { }
        });
        ((GameMessageServiceStandIn) ServiceManagerProxy.getService(IGameMessageService.class)).receiveBarrage(1, "room-7", barrage);
        shadowOf(Looper.getMainLooper()).idle();
        // The barrage text "gg" follows the earlier emoji entry, so each panel fired exactly once.
        assertEquals(List.of("3", "gg"), shown);
    }

    @Test
    public void thePkOpponentsEmojiAndBarrageShowAndHisAvatarOpensHisProfileCard() {
        GameInfo info = game("pk2", 1).rootTemplate(1).screenDire(1).build();
        GamePlayContext context = new GamePlayContext(info, "room-2");
        // Uid 42 is added as the other player, and the emoji, barrage and avatar click below all
        // concern that uid.
        context.updateUserInfo(42, user(42));
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(info, context);
        AbstractWindow window = top();
        List<GameEmotionAnimView> seats = new ArrayList<>();
        for (int i = 0; i < window.getExtLayer().getChildCount(); i++) {
            if (window.getExtLayer().getChildAt(i) instanceof GameEmotionAnimView) {
                seats.add((GameEmotionAnimView) window.getExtLayer().getChildAt(i));
            }
        }
        List<String> shown = new ArrayList<>();
        // The second of the two seats is watched and recorded as "right".
        seats.get(1).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) { shown.add("right"); }
            public void onChildViewRemoved(View parent, View child) { }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((GameMessageServiceStandIn) ServiceManagerProxy.getService(IGameMessageService.class)).receiveEmoji("", "{\"id\":1}", 42);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, seats.size());
        assertEquals(List.of("right"), shown);
        ((ViewGroup) window.getExtLayer().findViewById(R.id.in)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) { shown.add(((TextView) child.findViewById(R.id.dx)).getText().toString()); }
            public void onChildViewRemoved(View parent, View child) { }
        });
        BarrageInfo barrage = new BarrageInfo();
        barrage.user = new UserInfoBean(42, "p42", "");
        barrage.mDanmu = new BarrageInfo.Danmu();
        barrage.mDanmu.txt = "hi";
        ((GameMessageServiceStandIn) ServiceManagerProxy.getService(IGameMessageService.class)).receiveBarrage(0, "", barrage);
        shadowOf(Looper.getMainLooper()).idle();
        // The barrage from uid 42, also with an empty room id, adds its text "hi" after the emoji
        // entry.
        assertEquals(List.of("right", "hi"), shown);

        // Clicking RightUserInfoView opens exactly one profile card, and its text begins with uid
        // 42 followed by a colon.
        find(window, RightUserInfoView.class).performClick();
        assertEquals(1, profileCards().size());
        assertTrue(profileCards().get(0).startsWith("42:"));
    }
}
