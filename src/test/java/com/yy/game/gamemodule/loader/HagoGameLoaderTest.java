/*
 * Runs HagoGameLoader end to end on a package written to the path GameDownloadPaths gives for game
 * g7 version 1. Each loader is built from the activity's environment and a GameContext that hands
 * back the test's GameInfo. prepareGame is called before preloadGame, and waitFor polls until the
 * preload LiveData holds a value. A valid zip is expected to be unpacked into a sibling folder
 * that becomes the start URL. A package whose bytes are not a zip is expected to give false and to
 * be removed from disk.
 */
package com.yy.game.gamemodule.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.yy.game.GameActivity;
import com.yy.game.download.GameDownloadPaths;
import com.yy.game.download.version.GameVersion;
import com.yy.game.intgame.GamePlayReporter;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HagoGameLoaderTest {

    /**
     * A new loader per call, so the second preload in the test starts from no state left by the
     * first; statReporter builds a fresh GamePlayReporter on each call.
     */
    private HagoGameLoader loader(GameActivity activity, GameInfo info) {
        return new HagoGameLoader(activity.getEnvironment(), new HagoGameLoader.GameContext() {
            public GamePlayReporter statReporter() {
                return new GamePlayReporter();
            }

            public GameInfo gameInfo() {
                return info;
            }
        });
    }

    /**
     * Polls at most 500 times at 10 ms, about 5 seconds, idling the main looper each round so
     * values posted to the LiveData arrive; on timeout it returns quietly and the assertions that
     * follow fail.
     */
    private static void waitFor(HagoGameLoader loader) throws InterruptedException {
        for (int i = 0; i < 500 && loader.getPreloadResult().getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPreloadedGameStartsInItsUnpackedFolderAndABrokenPackageIsDeleted() throws Exception {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        File pkg = new File(GameDownloadPaths.gamePackagePath("g7", "1"));
        pkg.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pkg))) {
            zip.putNextEntry(new ZipEntry("main.js"));
            zip.write("start()".getBytes());
        }
        // Records g7 version 1 as downloaded in GameVersion before any loader runs.
        GameVersion.INSTANCE.onGameDownloaded("g7", "1", "md5", false, true);
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("g7").modulerVer("1").build();

        HagoGameLoader loader = loader(activity, info);
        loader.prepareGame("g7", "1", info);
        loader.preloadGame("http://127.0.0.1:1/g7", 1);
        waitFor(loader);
        // The unpacked folder sits beside the package and is named gid_version, here g7_1; its
        // file URI is the expected start URL.
        File dir = new File(pkg.getParent(), "g7_1");
        assertEquals(true, loader.getPreloadResult().getValue());
        assertEquals(Uri.fromFile(dir).toString(), loader.getStartUrlLiveData().getValue());
        assertTrue(new File(dir, "main.js").exists());

        // Overwrites the same package path with plain text, so the second loader finds a file that
        // cannot be unzipped.
        try (FileOutputStream out = new FileOutputStream(pkg)) {
            out.write("not a zip".getBytes());
        }
        HagoGameLoader broken = loader(activity, info);
        broken.prepareGame("g7", "1", info);
        broken.preloadGame("http://127.0.0.1:1/g7", 1);
        waitFor(broken);
        assertEquals(false, broken.getPreloadResult().getValue());
        assertFalse(pkg.exists());
    }
}
