/*
 * Robolectric tests for the simple-game parts. They cover the single-game selector posting its
 * list-window message, the same-screen list window and its guide counter, the rank view, and the
 * looping single-game list adapter. Two end-to-end flows select a game in mode 2 or mode 3 and end
 * with that game playing. For those flows, serve() starts a local HTTP server answering with fixed
 * JSON and writes its URL into the "env" preferences as api_base. game() and row() build small
 * fixtures, and Callbacks logs each same-screen callback as a string.
 */
package com.yy.game.gamemodule.simplegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.service.IServiceManager;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.utils.SettingFlags;
import com.yy.framework.core.BaseMsgDef;
import com.yy.framework.core.IMessageHandler;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.GameActivity;
import com.yy.framework.core.ui.WindowStack;
import com.yy.game.R;
import com.yy.game.gamemodule.simplegame.samescreen.list.SameScreenCallbacks;
import com.yy.game.gamemodule.simplegame.samescreen.list.SameScreenWindow;
import com.yy.game.gamemodule.simplegame.single.SingleGameSelector;
import com.yy.game.gamemodule.simplegame.single.gameresult.ui.SingleGameResultRankView;
import com.yy.game.gamemodule.simplegame.single.list.SingleGameListAdapter;
import com.yy.game.gamemodule.simplegame.single.list.data.SingleGameMiddleInfo;
import com.yy.game.gamemodule.simplegame.single.model.SingleGameResultRankItem;
import com.yy.hiyo.game.base.bean.SameScreenGameBean;
import com.yy.hiyo.game.service.bean.GameSelectContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimpleGameTest {

    /**
     * Builds a same-screen game bean whose name is the same as its id.
     */
    private static SameScreenGameBean game(String id) {
        SameScreenGameBean bean = new SameScreenGameBean();
        bean.id = id;
        bean.name = id;
        return bean;
    }

    /**
     * Builds a rank row for uid at rank, named "p" followed by the uid.
     */
    private static SingleGameResultRankItem row(long uid, int rank) {
        SingleGameResultRankItem item = new SingleGameResultRankItem();
        item.uid = uid;
        item.rank = rank;
        item.name = "p" + uid;
        return item;
    }

    /**
     * Logs each list callback into calls, for example "select g1" or "page 0". getGameList hands
     * back the mutable games list the test fills. The window lifecycle hooks do nothing.
     */
    static class Callbacks implements SameScreenCallbacks {
        final List<SameScreenGameBean> games = new ArrayList<>();
        final List<String> calls = new ArrayList<>();

        public List<SameScreenGameBean> getGameList() {
            return games;
        }

        public void onGameSelected(String gid) {
            calls.add("select " + gid);
        }

        public void onGotoClick() {
            calls.add("goto");
        }

        public void onRetry() {
            calls.add("retry");
        }

        public void onPageChanged(int position) {
            calls.add("page " + position);
        }

        public IServiceManager getServiceManager() {
            return ServiceManagerProxy.getServiceManager();
        }

        public void onWindowAttach(AbstractWindow window) {
        }

        public void onWindowShown(AbstractWindow window) {
        }

        public void onWindowHidden(AbstractWindow window) {
        }

        public void onWindowDetach(AbstractWindow window) {
        }
    }

    @Test
    public void selectingASingleGameAsksForTheListWithItsModes() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        List<Bundle> opened = new ArrayList<>();
        // Captures the data bundle of every MSG_OPEN_SINGLE_GAME_LIST_WINDOW message sent while
        // the test runs.
        MsgDispatcher.getInstance().registerMessage(BaseMsgDef.MSG_OPEN_SINGLE_GAME_LIST_WINDOW, new IMessageHandler() {
            public void handleMessage(Message msg) {
                opened.add(msg.getData());
            }

            public Object handleMessageSync(Message msg) {
                return null;
            }
        });
        GameSelectContext ctx = new GameSelectContext();
        ctx.setGameId("g1");
        // The "selectDownloadAndOpen" mode is expected to turn on both auto-start and
        // auto-download in the bundle.
        ctx.setGameSelectMode("selectDownloadAndOpen");
        ctx.addExtendValue("mpl_id", "m1");
        ctx.addExtendValue("mpl_playType", "2");
        ctx.addExtendValue("mpl_award_type", "1");
        new SingleGameSelector(activity.getEnvironment(), c -> { }).startSelect(ctx);
        // Delivers the message the selector posted before the bundle is read.
        shadowOf(Looper.getMainLooper()).idle();

        Bundle data = opened.get(0);
        assertEquals("g1", data.getString("game_id"));
        assertTrue(data.getBoolean("KEY_AUTO_START") && data.getBoolean("KEY_AUTO_DOWNLOAD"));
        // The extend value "1", given as a string, arrives in the bundle as the int 1.
        assertEquals(1, data.getInt("mpl_award_type"));
    }

    @Test
    public void sameScreenWindowListsGamesAndShowsTheGuideAtMostThreeTimes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        WindowStack stack = new WindowStack(root);
        Callbacks callbacks = new Callbacks();
        callbacks.games.addAll(Arrays.asList(game("g1"), game("g2")));
        // Shows the list four times, each in a fresh window that is pushed and then popped. The
        // guide counter in SettingFlags must stop at 3 rather than reach 4.
        for (int i = 0; i < 4; i++) {
            SameScreenWindow window = new SameScreenWindow(activity, callbacks);
            stack.pushWindow(window, false);
            window.onGameListLoaded(callbacks.games);
            stack.popWindow(false);
        }
        assertEquals(3, SettingFlags.getIntValue("SAME_SCREEN_GUIDE_SHOW_COUNT", 0));

        // A fifth window checks that clicking view g reports "goto" and that loading the list
        // reported page 0.
        SameScreenWindow window = new SameScreenWindow(activity, callbacks);
        stack.pushWindow(window, false);
        window.onGameListLoaded(callbacks.games);
        window.findViewById(R.id.g).performClick();
        assertTrue(callbacks.calls.contains("goto"));
        assertTrue(callbacks.calls.contains("page 0"));
    }

    @Test
    public void rankShowsOwnRowFirstAndTheOthersAfterIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SingleGameResultRankView view = new SingleGameResultRankView(activity);
        activity.setContentView(view);
        // The three rows place the current user second, at rank 2, between uids one above and two
        // above theirs.
        long me = AccountUtil.getUid();
        view.setData(Arrays.asList(row(me + 1, 1), row(me, 2), row(me + 2, 3)));
        // Right after setData, view ea is invisible and eb is visible.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ea).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.eb).getVisibility());

        // Advances the main looper clock by 1600 ms, so delayed work runs and views ea and ec
        // become visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(View.VISIBLE, view.findViewById(R.id.ea).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ec).getVisibility());
    }

    @Test
    public void singleGameListLoopsAndItsPlayButtonStartsTheGame() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> clicks = new ArrayList<>();
        SingleGameListAdapter adapter = new SingleGameListAdapter(activity, new SingleGameListAdapter.AdapterListener() {
            public void onGameClick(String gameId) {
                clicks.add(gameId);
            }

            public void onDailyEntranceClick(String gameId) {
            }

            public void onBannerClick() {
            }
        });
        SingleGameMiddleInfo a = new SingleGameMiddleInfo();
        a.gameId = "a";
        SingleGameMiddleInfo b = new SingleGameMiddleInfo();
        b.gameId = "b";
        b.havePlayed = true;
        adapter.setData(Arrays.asList(a, b));
        // With two items the adapter reports 1000 pages, and position 3 maps to index 1, which is
        // item "b".
        assertEquals(1000, adapter.getCount());
        assertEquals(1, adapter.getRealPosition(3));

        FrameLayout container = new FrameLayout(activity);
        // Builds the page at position 3 and clicks its play view fv. That reports the id of item
        // "b", the played one.
        View page = (View) adapter.instantiateItem(container, 3);
        page.findViewById(R.id.fv).performClick();
        assertEquals(Arrays.asList("b"), clicks);
        // a played game shows its record (the middle stub is inflated), not the introduction
        assertNull(page.findViewById(R.id.fz));
        assertNotNull(page.findViewById(R.id.fx));
    }

    @Test
    public void aSameScreenGamePickedInModeTwoOpensTheListAndGotoPlaysIt() throws Exception {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        // Creates the g2 folder and an empty package file at the path GameDownloadPaths gives for
        // g2 version 1. Version 1 matches the modulerVer that the served list gives g2.
        new java.io.File(activity.getFilesDir(), "games/g2").mkdirs();
        new java.io.File(com.yy.game.download.GameDownloadPaths.gamePackagePath("g2", "1")).createNewFile();
        // The server answers the list-by-mode path with two games, g1 and g2.
        com.sun.net.httpserver.HttpServer server = serve(activity, "/gameMeta/go/getListByMode", ("{\"code\":0,\"data\":{\"list\":[{\"gameBean\":{\"id\":\"g1\",\"modulerVer\":\"1\"}},"
                    + "{\"gameBean\":{\"id\":\"g2\",\"modulerVer\":\"1\"}}]}}"));
        GameSelectContext ctx = new GameSelectContext();
        ctx.setGameId("g2");
        try {
            // Runs the mode-2 same-screen selector for g2, with a no-op callback.
            new com.yy.game.gamemodule.simplegame.samescreen.SameScreenGameController(activity.getEnvironment(), 2).provideSelector(c -> { }).startSelect(ctx);
            shadowOf(Looper.getMainLooper()).idle();
            AbstractWindow window = activity.getEnvironment().getWindowManager().getCurrentWindow();
            assertTrue(window instanceof SameScreenWindow);
            // Waits until the static game list in SelectSameScreenController has been filled from
            // the response. It then lets 500 ms of main-looper time pass before clicking view g.
            com.yy.game.TestSupport.await(() -> com.yy.game.gamemodule.simplegame.samescreen.list.SelectSameScreenController.sameScreenGameInfos != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            window.findViewById(R.id.g).performClick();
        } finally {
            server.stop(0);
        }
        // Clicking view g must leave g2 as the game center's current game.
        assertEquals("g2", ((com.yy.hiyo.game.service.GameCenterServiceStandIn) ServiceManagerProxy.getService(com.yy.hiyo.game.service.IGameCenterService.class)).getCurPlayingGame().getGid());
    }

    @Test
    public void aSingleGamePickedInModeThreeOpensItsListPageAndPlayJoinsIt() throws Exception {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        ((com.yy.hiyo.game.service.GameInfoServiceStandIn) ServiceManagerProxy.getService(com.yy.hiyo.game.service.IGameInfoService.class))
                .addGameInfo(com.yy.hiyo.game.base.bean.GameInfo.newBuilder(com.yy.hiyo.game.base.bean.GameInfoSource.HOME).gid("g2").build());
        // A context at "/" matches every request path, so any API call gets this JSON. The JSON
        // has g1 unplayed and g2 played with best 42, plus a top-level biggerRank of 3.
        com.sun.net.httpserver.HttpServer server = serve(activity, "/", ("{\"code\":0,\"data\":{\"biggerRank\":3,\"gameMiddleInfos\":[{\"gameId\":\"g1\"},"
                    + "{\"gameId\":\"g2\",\"havePlayed\":true,\"historyBest\":42}]}}"));
        GameSelectContext ctx = new GameSelectContext();
        ctx.setGameId("g2");
        androidx.viewpager.widget.ViewPager pager;
        try {
            new com.yy.game.gamemodule.simplegame.single.SingleGameController(activity.getEnvironment(), 3).provideSelector(c -> { }).startSelect(ctx);
            shadowOf(Looper.getMainLooper()).idle();
            AbstractWindow window = activity.getEnvironment().getWindowManager().getCurrentWindow();
            // The pager is the first child of the window's base layer. A count of 1000 shows the
            // list response has been bound.
            pager = (androidx.viewpager.widget.ViewPager) window.getBaseLayer().getChildAt(0);
            com.yy.game.TestSupport.await(() -> pager.getAdapter().getCount() == 1000);
        } finally {
            server.stop(0);
        }
        SingleGameListAdapter adapter = (SingleGameListAdapter) pager.getAdapter();
        // The adapter's current item is the selected game g2, and it carries the biggerRank of 3
        // from the response.
        assertEquals("g2", adapter.getCurrentInfo().gameId);
        assertEquals(3, adapter.getCurrentInfo().biggerRank);
        // Clicks the play button on every page the pager currently holds. The check after the loop
        // only needs g2 to end up playing.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).findViewById(R.id.fv).performClick();
        }
        assertEquals("g2", ((com.yy.hiyo.game.service.GameCenterServiceStandIn) ServiceManagerProxy.getService(com.yy.hiyo.game.service.IGameCenterService.class)).getCurPlayingGame().getGid());
    }

    /** A local server answering json at path, set as the API base. */
    public static com.sun.net.httpserver.HttpServer serve(GameActivity activity, String path, String json) throws java.io.IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 selects the default.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            // Every request gets status 200 with the JSON as UTF-8. The exact byte length is sent
            // as the content length.
            byte[] body = json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // commit writes synchronously, so api_base already points at the server's port when the
        // method returns.
        activity.getSharedPreferences("env", android.content.Context.MODE_PRIVATE).edit()
                .putString("api_base", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        return server;
    }
}
