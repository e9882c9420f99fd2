/*
 * Tests the downloaded-games page, which is opened by the OPEN_GAME_SOURCE_PAGE message. stored()
 * writes version records into the GameVersion singleton's storage map and registers matching game
 * infos. rows() forces a layout and reads each visible row as "name / description". settle()
 * drains the main looper for about 600 ms, and click() presses a dialog button by its label. The
 * first test sorts, deletes and enters games. The second downloads a package through joinGame from
 * a local server, then finds it in the local list and on the page, and deletes its file.
 */
package com.yy.game.gamemodule.source;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.appbase.AppbaseMsgDef;
import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.LocalUserInfoService;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.GameActivity;
import com.yy.game.R;
import com.yy.game.download.version.GameVersion;
import com.yy.game.download.version.GameVersionInfo;
import com.yy.game.gamemodule.source.filter.FilterView;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.GameInfoServiceStandIn;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameSourcePageTest {

    /**
     * Records a stored game of size mb megabytes, so 3 becomes 3 * 1024 * 1024 = 3145728 bytes.
     * The page later shows this as "3.00". The md5 is "m" plus the id, and count is the stored
     * play count.
     */
    private static void stored(String gid, long mb, int count) {
        GameVersionInfo info = new GameVersionInfo();
        info.setGameId(gid);
        info.setVersion("1");
        info.setMd5("m" + gid);
        info.setSize(mb * 1024 * 1024);
        info.setCount(count);
        GameVersion.INSTANCE.getMStorageGameInfos().put(gid, info);
        ((GameInfoServiceStandIn) ServiceManagerProxy.getService(IGameInfoService.class))
                .addGameInfo(GameInfo.newBuilder(GameInfoSource.HOME).gid(gid).gname(gid).iconUrl("").build());
    }

    /** The shown rows as "name / description". */
    private static List<String> rows(RecyclerView list) {
        // RecyclerView creates child rows only after measure and layout. A fixed 1080 by 1920 pass
        // binds the rows so they can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.U)).getText() + " / " + ((TextView) row.findViewById(R.id.fH)).getText());
        }
        return rows;
    }

    /**
     * Thirty rounds of a 20 ms sleep plus a main-looper drain. This gives work finishing off the
     * main thread time to post results that are then run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Clicks every Button directly inside the dialog's content box whose text equals label.
     */
    private static void click(Dialog dialog, String label) {
        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup box = (ViewGroup) content.getChildAt(0);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof Button && label.equals(((Button) box.getChildAt(i)).getText().toString())) {
                box.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void thePageListsSortsDeletesAndEntersDownloadedGames() throws Exception {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        // The GameVersion storage map is a singleton, so it is cleared before this test adds its
        // own two games.
        GameVersion.INSTANCE.getMStorageGameInfos().clear();
        stored("small", 1, 5);
        stored("big", 3, 1);

        MsgDispatcher.getInstance().sendMessage(AppbaseMsgDef.OPEN_GAME_SOURCE_PAGE);
        ShadowLooper.idleMainLooper();
        AbstractWindow window = activity.getEnvironment().getWindowManager().getCurrentWindow();
        assertEquals("GameSource", window.getName());
        RecyclerView list = window.findViewById(R.id.list_view);
        // By default "big" (3 MB) is listed before "small" (1 MB). Each description is cD followed
        // by the size in megabytes with two decimals.
        assertEquals("[big / cD 3.00, small / cD 1.00]", rows(list).toString());

        // Sorting by play count takes the server history, which counts "big" 7 times.
        LocalUserInfoService users = (LocalUserInfoService) ServiceManagerProxy.getService(IUserInfoService.class);
        // Records seven plays of "big" for the current uid. The 5 shown for "small" comes from its
        // stored count.
        for (int i = 0; i < 7; i++) users.recordPlay(AccountUtil.getUid(), "big");
        FilterView filter = window.findViewById(R.id.filter_view);
        // The filter's second child switches the sort to play count, so descriptions become cC
        // followed by the count.
        filter.getChildAt(1).performClick();
        settle();
        assertEquals("[big / cC 7, small / cC 5]", rows(list).toString());

        // Presses the interfacegame view on the second row, "small", and confirms with "chargame".
        // "small" then leaves the list and its stored version becomes "".
        list.getChildAt(1).findViewById(R.id.interfacegame).performClick();
        click(ShadowDialog.getLatestDialog(), "chargame");
        settle();
        assertEquals("[big / cC 7]", rows(list).toString());
        assertEquals("", GameVersion.INSTANCE.getMStorageGameInfos().get("small").getVersion());

        // Clicking the remaining row and confirming lets 500 ms of looper time pass. The current
        // window is then "Home" and "big" is the current game.
        list.getChildAt(0).performClick();
        click(ShadowDialog.getLatestDialog(), "chargame");
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The host goes back to its home window and enters the game.
        assertEquals("Home", activity.getEnvironment().getWindowManager().getCurrentWindow().getName());
        assertEquals("big", ServiceManagerProxy.getService(IGameCenterService.class).getCurPlayingGameContext().getGameInfo().getGid());
    }

    @Test
    public void aGameDownloadedThroughJoinGameIsListedWithItsSizeAndLocallyAndDeletingItRemovesItsFile() throws Exception {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        GameVersion.INSTANCE.getMStorageGameInfos().clear();
        // The package is 3 * 1024 * 1024 / 2 = 1572864 bytes, filled with 7. That size later shows
        // as "1.50".
        byte[] pkg = new byte[3 * 1024 * 1024 / 2];
        java.util.Arrays.fill(pkg, (byte) 7);
        // The local server returns the whole package at /dl.pkg with status 200.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dl.pkg", exchange -> {
            exchange.sendResponseHeaders(200, pkg.length);
            exchange.getResponseBody().write(pkg);
            exchange.close();
        });
        server.start();
        // %032x pads the hex MD5 of the package to 32 characters, since BigInteger drops leading
        // zeros.
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("dl").gname("dl").iconUrl("").gameMode(3).modulerVer("2")
                .modulerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/dl.pkg")
                .modulerMd5(String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(pkg)))).build();
        ((GameInfoServiceStandIn) ServiceManagerProxy.getService(IGameInfoService.class)).addGameInfo(info);
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(info, new GamePlayContext(info));
        // Waits until GameVersion reports the package as downloaded before stopping the server.
        com.yy.game.TestSupport.await(() -> GameVersion.INSTANCE.isGameDownloaded(info));
        server.stop(0);

        // The env game window's local list must show exactly one child in its first group, the
        // downloaded game.
        MsgDispatcher.getInstance().sendMessage(com.yy.hiyo.game.GameBaseMsgDef.SHOW_ENV_GAME_WINDOW);
        settle();
        android.widget.ExpandableListView local = activity.getEnvironment().getWindowManager().getCurrentWindow().findViewById(R.id.protectedgame);
        assertEquals(1, local.getExpandableListAdapter().getChildrenCount(0));

        MsgDispatcher.getInstance().sendMessage(AppbaseMsgDef.OPEN_GAME_SOURCE_PAGE);
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.getEnvironment().getWindowManager().getCurrentWindow().findViewById(R.id.list_view);
        // The downloaded game is listed with its size, 1.50.
        assertEquals("[dl / cD 1.50]", rows(list).toString());
        list.getChildAt(0).findViewById(R.id.interfacegame).performClick();
        click(ShadowDialog.getLatestDialog(), "chargame");
        // Deleting and confirming must remove the package file at the path for "dl" version 2. The
        // test waits until the file no longer exists.
        com.yy.game.TestSupport.await(() -> !new java.io.File(com.yy.game.download.GameDownloadPaths.gamePackagePath("dl", "2")).exists());
    }
}
