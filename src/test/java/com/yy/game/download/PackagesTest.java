package com.yy.game.download;

import static com.yy.game.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.yy.base.env.RuntimeContext;
import com.yy.base.utils.YYFileUtils;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.NotificationDef;
import com.yy.game.GameActivity;
import com.yy.game.download.forgame.GameDownloadStat;
import com.yy.game.download.ifgame.GamePatcher;
import com.yy.game.download.ifgame.PatchCallback;
import com.yy.game.download.version.GameVersion;
import com.yy.hiyo.game.base.bean.BasicGameInfo;
import com.yy.hiyo.game.base.bean.GameDownloadInfo;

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
import java.io.FileOutputStream;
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

    private static void flags(String key, Object value) {
        android.content.SharedPreferences.Editor e = RuntimeContext.sApplicationContext
                .getSharedPreferences("setting_flags", Context.MODE_PRIVATE).edit();
        (value instanceof Boolean ? e.putBoolean(key, (Boolean) value) : e.putString(key, (String) value)).commit();
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("HiidoStatis").stream().anyMatch(l -> l.msg.contains(text));
    }

    private static void post(int id) {
        NotificationCenter.getGlobalInstance().notify(Notification.obtain(id));
    }

    @Test
    public void startupInGroupBWithSwitchOffEmptiesThePreDownloadFolder() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        flags("nab_preload_game", "B");
        File file = write(longgame.intgame() + "g1/1.zip", "pkg");
        post(NotificationDef.N_STARTUP_FINISHED_AFTER_10_SECONDS);
        await(() -> !file.exists());
        assertTrue(new File(longgame.intgame()).exists());
    }

    @Test
    public void startupInOtherGroupsKeepsTheFolderButClearCacheEmptiesIt() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        File file = write(longgame.intgame() + "g1/1.zip", "pkg");
        post(NotificationDef.N_STARTUP_FINISHED_AFTER_10_SECONDS);
        Thread.sleep(100);
        assertTrue(file.exists());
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
        ProtoManager.getInstance().setServer(GetPreLoadGameReq.class, req -> list);
        flags("nab_preload_game", "B");
        flags("game_predownload_switch", true);
        post(NotificationDef.N_STARTUP_FINISHED_AFTER_10_SECONDS);
        File pkg = new File(longgame.intgame() + "g7/4.zip");
        await(pkg::exists);
        server.stop(0);

        flags("game_predownload_switch", false);
        post(NotificationDef.N_STARTUP_FINISHED_AFTER_10_SECONDS);
        await(() -> !pkg.exists());
    }

    @Test
    public void signedInStartReadsThePackageStateAndTheOldPerGameFlags() throws Exception {
        RuntimeContext.sApplicationContext.getSharedPreferences("account", Context.MODE_PRIVATE)
                .edit().putLong("uid", 7L).commit();
        GameVersion.INSTANCE.setMHadReadConfig(false);
        GameVersion.INSTANCE.getMStorageGameInfos().clear();
        write(GameDownloadPaths.gamePackagePath("kept", "2"), "pkg");
        write(GameDownloadPaths.gamePackagePath("old", "5"), "pkg");
        write(GameDownloadPaths.stateConfigPath(), "{\"kept\":{\"version\":\"2\",\"md5\":\"m2\"},"
                + "\"gone\":{\"version\":\"3\",\"md5\":\"m3\",\"size\":9}}");
        flags("game_flag_version_old", "5");
        flags("game_flag_md5_old", "m5");

        Robolectric.setupActivity(GameActivity.class);
        await(() -> GameVersion.INSTANCE.getMHadReadConfig());

        assertEquals("m2", GameVersion.ifgame.forgame("kept"));
        assertEquals(3L, GameVersion.INSTANCE.getMStorageGameInfos().get("kept").getSize());
        assertEquals("", GameVersion.ifgame.forgame("gone"));
        assertTrue(GameVersion.INSTANCE.getMStorageGameInfos().get("gone").getHadDelete());
        assertEquals("m5", GameVersion.ifgame.forgame("old"));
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

    @Test
    public void patchWritesTheNewPackageWhenItsMd5Matches() throws Exception {
        byte[] newBytes = "game package version two, a little longer".getBytes(StandardCharsets.UTF_8);
        File old = write(GameDownloadPaths.gamePackagePath("p1", "1"), "game package version one");
        File newFile = write(GameDownloadPaths.gamePackagePath("tmp", "new"), new String(newBytes, StandardCharsets.UTF_8));
        BasicGameInfo info = game("p1", "2", YYFileUtils.getFileMd5(newFile));
        File patchFile = new File(old.getParent(), longgame.trygame(info));
        try (FileOutputStream out = new FileOutputStream(patchFile)) {
            Diff.diff(Files.readAllBytes(old.toPath()), newBytes, out);
        }

        assertEquals("ok", patch(old.getPath(), info, patchFile.getPath()).get(3, TimeUnit.SECONDS));
        assertEquals(new String(newBytes, StandardCharsets.UTF_8),
                new String(Files.readAllBytes(new File(longgame.ifgame(info)).toPath()), StandardCharsets.UTF_8));

        info.downloadInfo.isPreDownload = true;
        info.modulerMd5 = "0000";
        assertEquals("error", patch(old.getPath(), info, patchFile.getPath()).get(3, TimeUnit.SECONDS));
        assertFalse(new File(longgame.intgame(info)).exists());
    }

    @Test
    public void patchRefusesAPatchOfAnotherGameAndCallsBackWhenAlreadyUpToDate() throws Exception {
        File old = write(GameDownloadPaths.gamePackagePath("p2", "1"), "old");
        File other = write(GameDownloadPaths.gamePackagePath("p2", "x.patch"), "patch");
        assertEquals("error", patch(old.getPath(), game("p2", "2", "m"), other.getPath()).get(3, TimeUnit.SECONDS));

        GameVersion.INSTANCE.onGameDownloaded("p2", "1", "m1", false, true);
        assertEquals("ok", patch(old.getPath(), game("p2", "1", "M1"), other.getPath()).get(3, TimeUnit.SECONDS));
    }

    @Test
    public void downloadStatReportsWithoutAPreLoadGame() {
        RuntimeContext.sPreLoadGameId = null;
        GameDownloadStat.reportLoadStart("g9", GameDownloadInfo.DownloadType.silent, true);
        assertTrue(logged("pre_download_mode=0"));
        assertFalse(logged("load_time"));
    }
}
