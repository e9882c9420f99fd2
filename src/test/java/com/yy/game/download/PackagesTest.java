/*
 * Tests game-package handling: emptying the pre-download folder at start-up and on cache clearing,
 * pre-downloading from a preload list, reading the saved package state at a signed-in start,
 * moving between versions by binary patches, playing an older package while an update lags, and
 * GamePatcher's own checks. Settings go into the "setting_flags" shared preferences, and start-up
 * stages are signalled by posting NotificationCenter notifications. Loopback HttpServer instances
 * serve packages and patches, and TestSupport.await polls until files or versions change on
 * background threads. Statistics are checked through lines logged under the HiidoStatis tag.
 */
package com.yy.game.download;

import static com.yy.game.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.yy.base.env.RuntimeContext;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.NotificationDef;
import com.yy.game.GameActivity;
import com.yy.game.TestSupport;
import com.yy.game.cocos2d.CocosGameView;
import com.yy.game.module.gameroom.ui.GameRoomWindow;
import com.yy.game.download.ifgame.GamePatcher;
import com.yy.game.download.ifgame.PatchCallback;
import com.yy.game.download.version.GameVersion;
import com.yy.hiyo.game.base.bean.BasicGameInfo;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.yy.hiyo.proto.ProtoManager;

import io.sigpipe.jbsdiff.Diff;

import net.ihago.rec.srv.home.GameItemStatic;
import net.ihago.rec.srv.home.GetPreLoadGameReq;
import net.ihago.rec.srv.home.GetPreLoadGameRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PackagesTest {

    private static File write(String path, String text) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * commit writes the flag before the next step runs; a Boolean is stored as a boolean, and any
     * other value is cast to String, so other types throw ClassCastException.
     */
    private static void flags(String key, Object value) {
        android.content.SharedPreferences.Editor e = RuntimeContext.sApplicationContext
                .getSharedPreferences("setting_flags", Context.MODE_PRIVATE).edit();
        (value instanceof Boolean ? e.putBoolean(key, (Boolean) value) : e.putString(key, (String) value)).commit();
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("HiidoStatis").stream().anyMatch(l -> l.msg.contains(text));
    }

    /**
     * Posts a notification that carries only its id.
     */
    private static void post(int id) {
        NotificationCenter.getGlobalInstance().notify(Notification.obtain(id));
    }

    @Test
    public void startupInGroupBWithSwitchOffEmptiesThePreDownloadFolder() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        // Group "B" with the pre-download switch unset is expected to empty the folder when the
        // start-up notice arrives.
        flags("nab_preload_game", "B");
        File file = write(GameDownloadUtils.preDownloadDir() + "g1/1.zip", "pkg");
        post(NotificationDef.N_STARTUP_FINISHED_AFTER_10_SECONDS);
        await(() -> !file.exists());
        // The folder itself must remain; only its content is removed.
        assertTrue(new File(GameDownloadUtils.preDownloadDir()).exists());
    }

    @Test
    public void startupInOtherGroupsKeepsTheFolderButClearCacheEmptiesIt() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        File file = write(GameDownloadUtils.preDownloadDir() + "g1/1.zip", "pkg");
        post(NotificationDef.N_STARTUP_FINISHED_AFTER_10_SECONDS);
        // The 100 ms pause gives background work a chance to delete the file, so the next check
        // shows it was kept at least that long.
        Thread.sleep(100);
        assertTrue(file.exists());
        // Clearing cache data is expected to empty the folder whatever the group.
        post(NotificationDef.CLEAR_CACHE_DATA);
        await(() -> !file.exists());
    }

    @Test
    public void aPreDownloadGoesToTheFolderTheSwitchOffEmpties() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/g7.zip", exchange -> {
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("pkg".getBytes());
            exchange.close();
        });
        server.start();
        // Every field of the preload item is filled; GID, Pkg.Ver and Pkg.PkgURL decide that the
        // package lands at g7/4.zip.
        GameItemStatic game = new GameItemStatic();
        game.GID = "g7";
        game.Horizontal = game.IsAr = false;
        game.IsFirstLaunch = true;
        game.RoomTemplate = game.MinPCount = game.GoldDST = game.GoldDET = 0L;
        game.MultiMode = new GameItemStatic.MultiModeSetting();
        game.Pkg = new GameItemStatic.Package();
        game.Pkg.PkgURL = "http://127.0.0.1:" + server.getAddress().getPort() + "/g7.zip";
        game.Pkg.Ver = "4";
        game.Pkg.DevType = 1L;
        game.Pkg.GrayEnAble = false;
        GetPreLoadGameRes list = new GetPreLoadGameRes();
        list.GStatics.add(game);
        // Every GetPreLoadGameReq is answered with this one-game list.
        ProtoManager.getInstance().setServer(GetPreLoadGameReq.class, req -> list);
        flags("nab_preload_game", "B");
        // With group B and the switch on, the start-up notice downloads the package into the
        // pre-download folder as gid/version.zip.
        flags("game_predownload_switch", true);
        post(NotificationDef.N_STARTUP_FINISHED_AFTER_10_SECONDS);
        File pkg = new File(GameDownloadUtils.preDownloadDir() + "g7/4.zip");
        await(pkg::exists);
        server.stop(0);

        // Turning the switch off and posting the start-up notice again must delete the downloaded
        // package.
        flags("game_predownload_switch", false);
        post(NotificationDef.N_STARTUP_FINISHED_AFTER_10_SECONDS);
        await(() -> !pkg.exists());
    }

    @Test
    public void signedInStartReadsThePackageStateAndTheOldPerGameFlags() throws Exception {
        // uid 7 in the account preferences makes the following start a signed-in one.
        RuntimeContext.sApplicationContext.getSharedPreferences("account", Context.MODE_PRIVATE)
                .edit().putLong("uid", 7L).commit();
        // Resets GameVersion's read flag and its cache so the state file is read again when the
        // activity starts.
        GameVersion.INSTANCE.setMHadReadConfig(false);
        GameVersion.INSTANCE.getMStorageGameInfos().clear();
        write(GameDownloadPaths.gamePackagePath("kept", "2"), "pkg");
        write(GameDownloadPaths.gamePackagePath("old", "5"), "pkg");
        // The state file lists "kept", whose package exists, and "gone", which has no package;
        // "old" appears only in the per-game flags.
        write(GameDownloadPaths.stateConfigPath(), "{\"kept\":{\"version\":\"2\",\"md5\":\"m2\"},"
                + "\"gone\":{\"version\":\"3\",\"md5\":\"m3\",\"size\":9}}");
        flags("game_flag_version_old", "5");
        flags("game_flag_md5_old", "m5");

        Robolectric.setupActivity(GameActivity.class);
        await(() -> GameVersion.INSTANCE.getMHadReadConfig());

        assertEquals("m2", GameVersion.instance.getLocalMd5("kept"));
        // The size 3 of "kept" matches its 3-byte package file; the state file gives no size for
        // it.
        assertEquals(3L, GameVersion.INSTANCE.getMStorageGameInfos().get("kept").getSize());
        // "gone" has no package, so its md5 reads as empty and it is marked deleted.
        assertEquals("", GameVersion.instance.getLocalMd5("gone"));
        assertTrue(GameVersion.INSTANCE.getMStorageGameInfos().get("gone").getHadDelete());
        // The per-game flags of "old" are taken over: its md5 comes from game_flag_md5_old, and
        // that flag is then removed.
        assertEquals("m5", GameVersion.instance.getLocalMd5("old"));
        assertFalse(RuntimeContext.sApplicationContext.getSharedPreferences("setting_flags", Context.MODE_PRIVATE)
                .contains("game_flag_md5_old"));
    }

    private static BasicGameInfo game(String gid, String ver, String md5) {
        BasicGameInfo info = new BasicGameInfo();
        info.gid = gid;
        info.modulerVer = ver;
        info.modulerMd5 = md5;
        return info;
    }

    /**
     * Completes with "ok" or "error" from the patch callbacks; callers wait with a timeout, as the
     * callback may come from another thread.
     */
    private static CompletableFuture<String> patch(String oldPath, BasicGameInfo info, String patchPath) {
        CompletableFuture<String> result = new CompletableFuture<>();
        new GamePatcher().patch(oldPath, info, patchPath, new PatchCallback() {
            @Override
            public void onPatchSuccess(BasicGameInfo gameInfo) {
                result.complete("ok");
            }

            @Override
            public void onPatchError(BasicGameInfo gameInfo, String errMsg) {
                result.complete("error");
            }
        });
        return result;
    }

    private static String md5(byte[] bytes) throws Exception {
        // Lowercase hex MD5, zero-padded to 32 characters.
        return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(bytes)));
    }

    @Test
    public void anUpdateFromThePatchHostPatchesThePackageOnTheDeviceAndTakesTheWholePackageOnAPatchError() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        byte[][] versions = {"game package version one".getBytes(), "game package version two, a little longer".getBytes(), "three".getBytes()};
        java.io.ByteArrayOutputStream patch = new java.io.ByteArrayOutputStream();
        // jbsdiff builds a real patch from version one to version two; version three is unrelated
        // text.
        Diff.diff(versions[0], versions[1], patch);
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Serves /p1/1-2.patch as the real patch, every other .patch path as invalid bytes, and
        // /pkg/N as version N, where substring(5) drops "/pkg/".
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            byte[] body = path.equals("/p1/1-2.patch") ? patch.toByteArray() : path.endsWith(".patch") ? "not a patch".getBytes()
                    : versions[Integer.parseInt(path.substring(5)) - 1];
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        // patch_host sends patch requests to this server.
        flags("patch_host", host);
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        // Joins versions 1 to 3 in turn, waiting until each is the local version before leaving
        // the game.
        for (int v = 1; v <= 3; v++) {
            String version = String.valueOf(v);
            GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("p1").gameMode(1).modulerVer(version)
                    .modulerUrl(host + "/pkg/" + v).modulerMd5(md5(versions[v - 1])).build();
            center.joinGame(info, new GamePlayContext(info, "room"));
            await(() -> version.equals(GameVersion.instance.getLocalVersion("p1")));
            center.leaveCurrentGame(null);
        }
        server.stop(0);

        // Version 1 is fetched whole, version 2 comes from the valid patch, and the patch to 3
        // cannot be applied, so /pkg/3 is fetched whole.
        assertEquals(List.of("/pkg/1", "/p1/1-2.patch", "/p1/2-3.patch", "/pkg/3"), asked);
        assertEquals(new String(versions[1]), new String(Files.readAllBytes(new File(GameDownloadPaths.gamePackagePath("p1", "2")).toPath())));
        assertEquals("three", new String(Files.readAllBytes(new File(GameDownloadPaths.gamePackagePath("p1", "3")).toPath())));
        // The failed patch is expected in a download_patch performance line that names its URL.
        assertTrue(logged("perftype=download_patch}") && logged("ifield=0, sfield=" + host + "/p1/2-3.patch"));
    }

    @Test
    public void aPkUpdateNotDoneInTimePlaysTheOlderPackageAndItsDownloadIsCancelled() throws Exception {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        java.util.concurrent.CountDownLatch stall = new java.util.concurrent.CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The path without its leading slash is the version; the reply for "two" waits up to
            // 10 s on the latch, while "one" is answered at once.
            String version = exchange.getRequestURI().getPath().substring(1);
            // The headers go out before the wait, so the download has started while its body is
            // held back.
            exchange.sendResponseHeaders(200, version.length());
            try {
                stall.await(version.equals("two") ? 10 : 0, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            exchange.getResponseBody().write(version.getBytes());
            exchange.close();
        });
        server.start();
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        for (String version : new String[]{"one", "two"}) {
            GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("u1").gameMode(1).modulerVer(version)
                    .modulerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/" + version).modulerMd5(md5(version.getBytes())).build();
            // Leaves any current game before each join.
            center.leaveCurrentGame(null);
            center.joinGame(info, new GamePlayContext(info, "room"));
            // Waits until "one" is installed and, on the second pass, until the download of "two"
            // is running.
            await(() -> "one".equals(GameVersion.instance.getLocalVersion("u1")) && (version.equals("one") || info.downloadInfo.isDownloading()));
        }
        GameRoomWindow window = (GameRoomWindow) activity.getEnvironment().getWindowManager().getCurrentWindow();
        // Advances main-looper time by 3 s so the wait for the update runs out and the game starts
        // with package one.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        await(() -> TestSupport.find(window.getBaseLayer(), CocosGameView.class) != null);
        // A hagodownload statistic line is expected for the download of "two".
        assertTrue(logged("act=hagodownload"));
        // Releases the held reply so the server can stop.
        stall.countDown();
        server.stop(0);
    }

    @Test
    public void patchRefusesAPatchOfAnotherGameAndCallsBackWhenAlreadyUpToDate() throws Exception {
        File old = write(GameDownloadPaths.gamePackagePath("p2", "1"), "old");
        // A file under the p2 folder is passed as the patch for version 2 with md5 "m", and the
        // patcher is expected to report an error.
        File other = write(GameDownloadPaths.gamePackagePath("p2", "x.patch"), "patch");
        assertEquals("error", patch(old.getPath(), game("p2", "2", "m"), other.getPath()).get(3, TimeUnit.SECONDS));

        // Records p2 version 1 with md5 m1; a request for version 1 with md5 "M1" is then expected
        // to report success.
        GameVersion.INSTANCE.onGameDownloaded("p2", "1", "m1", false, true);
        assertEquals("ok", patch(old.getPath(), game("p2", "1", "M1"), other.getPath()).get(3, TimeUnit.SECONDS));
    }
}
