/*
 * Exercises three parts of game loading. Two loaders each resolve a start URL and a load state for
 * the same GameInfo. The timed file function lets a repeated download of one URL and destination
 * wait for the first. The load reporter gives a developer tip only in debuggable builds. The
 * loader test drains the Robolectric main looper before it reads LiveData, because the loaders'
 * values only land after posted work runs.
 */
package com.yy.game.gamemodule.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.yy.game.GameActivity;
import com.yy.game.download.GameDownloadPaths;
import com.yy.game.download.version.GameVersion;
import com.yy.game.gamemodule.gamefile.GameFileFunction;
import com.yy.game.gamemodule.gamefile.TimedFileFunction;
import com.yy.hago.gamesdk.download.DownloadCallback;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.base.gamemode.IGameDownloadInterface;

import com.yy.base.env.RuntimeContext;
import com.yy.hago.gamesdk.GameSDK;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {

    @Test
    public void loadersStartTheGameAtItsPackage() throws Exception {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        // An empty file at the download path, registered as version 2 of g9, is what
        // NormalGameLoader is expected to find as its local package.
        File pkg = new File(GameDownloadPaths.gamePackagePath("g9", "2"));
        pkg.getParentFile().mkdirs();
        pkg.createNewFile();
        GameVersion.INSTANCE.onGameDownloaded("g9", "2", "md5", false, true);
        // gamePkgName is a path that LocalPkgGameLoader is expected to start from directly, while
        // NormalGameLoader ignores it and uses the downloaded package.
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("g9").gamePkgName("/sdcard/g9.zip").build();

        NormalGameLoader normal = new NormalGameLoader(activity.getEnvironment(), new BaseGameLoader.IGameLoaderCallback() {
        });
        normal.initLoader(null, null, info);
        LocalPkgGameLoader local = new LocalPkgGameLoader(activity.getEnvironment(), new BaseGameLoader.IGameLoaderCallback() {
        });
        local.initLoader(null, null, info);
        // Both loaders post their LiveData values, so nothing can be read until the main looper is
        // drained.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Uri.fromFile(pkg).toString(), normal.getStartUrlLiveData().getValue());
        assertEquals(0, (int) normal.loadState().getValue());
        assertEquals("file:///sdcard/g9.zip", local.getStartUrlLiveData().getValue());
        assertEquals(1, (int) local.loadState().getValue());

        // A failure code should be published unchanged on getFailCodeLiveData once the looper
        // runs.
        normal.onLoadFailed(1001);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1001, (int) normal.getFailCodeLiveData().getValue());
    }

    @Test
    public void aSecondDownloadOfOneFileWaitsForTheFirstResult() throws Exception {
        // Downloads go through the timed wrapper, and results are reported to the wrapped
        // GameFileFunction's download interface. Recording tags there shows the order in which
        // requests finish.
        TimedFileFunction files = (TimedFileFunction) new GameHagoBridge().getFileFunction();
        GameFileFunction game = (GameFileFunction) files.getGameFileFunction();
        List<Integer> done = new ArrayList<>();
        game.setDownloadInterface(new IGameDownloadInterface() {
            public void fileNotInManifest(int tag) {
            }

            public void onGetFileFail(String filePath, int tag, int code, String msg) {
            }

            public void onGetFileSuccess(String filePath, String dest, int tag, boolean isFromCache) {
                done.add(tag);
            }

            public void onProgress(String url, int current, int total, int tag) {
            }
        });
        // A no-op callback, since the test reads results only through the download interface.
        DownloadCallback callback = new DownloadCallback() {
            public void success(String url, String dest, int tag) {
            }

            public void error(String url, int code, String msg, int tag) {
            }

            public void onProgress(String url, long current, long total, int tag) {
            }
        };
        // A local server that never answers keeps the first download running.
        java.net.ServerSocket server = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        String url = "http://127.0.0.1:" + server.getLocalPort() + "/main.js";
        String dest = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "g/main.js").getPath();

        // Two requests share the URL and destination and differ only by tag. The second is
        // expected to wait for the first rather than start its own transfer.
        files.downloadFile(url, dest, callback, 1);
        files.downloadFile(url, dest, callback, 2);
        // Success for tag 1 alone should complete both requests, in the order 1 then 2. The server
        // socket is closed afterwards to free its port.
        files.onGetFileSuccess(url, dest, 1, false);
        server.close();

        assertEquals(List.of(1, 2), done);
    }

    @Test
    public void aGameReadyBeforeTheEngineGetsADeveloperTip() {
        GameSDK sdk = new GameSDK();
        // The SDK is marked loaded with one script, "main.js", before the reporter is attached.
        sdk.onLoaded(new GameSDK.GameLoadData(), List.of("main.js"), List.of());
        GameLoadReporter reporter = new GameLoadReporter();
        reporter.setGameSdk(sdk);
        reporter.setGameIdAndVersion("g1", "1");
        reporter.onTokenLoaded(0);
        // With the debuggable flag off, a game-loaded report after the token yields no tip.
        assertNull(reporter.onGameLoaded(1));

        // sIsDebuggable is static, so the finally block restores it and later tests are not
        // affected.
        RuntimeContext.sIsDebuggable = true;
        try {
            assertTrue(reporter.onGameLoaded(1).startsWith("hg.gameLoadResult"));
        } finally {
            RuntimeContext.sIsDebuggable = false;
        }
    }
}
