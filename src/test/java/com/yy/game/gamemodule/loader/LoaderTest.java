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
        File pkg = new File(GameDownloadPaths.gamePackagePath("g9", "2"));
        pkg.getParentFile().mkdirs();
        pkg.createNewFile();
        GameVersion.INSTANCE.onGameDownloaded("g9", "2", "md5", false, true);
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("g9").gamePkgName("/sdcard/g9.zip").build();

        NormalGameLoader normal = new NormalGameLoader(activity.getEnvironment(), new BaseGameLoader.IGameLoaderCallback() {
        });
        normal.initLoader(null, null, info);
        LocalPkgGameLoader local = new LocalPkgGameLoader(activity.getEnvironment(), new BaseGameLoader.IGameLoaderCallback() {
        });
        local.initLoader(null, null, info);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Uri.fromFile(pkg).toString(), normal.getStartUrlLiveData().getValue());
        assertEquals(0, (int) normal.loadState().getValue());
        assertEquals("file:///sdcard/g9.zip", local.getStartUrlLiveData().getValue());
        assertEquals(1, (int) local.loadState().getValue());
    }

    @Test
    public void aSecondDownloadOfOneFileWaitsForTheFirstResult() {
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
        DownloadCallback callback = new DownloadCallback() {
            public void success(String url, String dest, int tag) {
            }

            public void error(String url, int code, String msg, int tag) {
            }

            public void onProgress(String url, long current, long total, int tag) {
            }
        };
        String url = "http://127.0.0.1:9/main.js";
        String dest = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "g/main.js").getPath();

        files.downloadFile(url, dest, callback, 1);
        files.downloadFile(url, dest, callback, 2);
        files.onGetFileSuccess(url, dest, 1, false);

        assertEquals(List.of(1, 2), done);
    }
}
