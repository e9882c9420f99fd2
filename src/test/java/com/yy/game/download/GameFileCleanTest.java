/*
 * Checks that deleting a game through GameVersion removes both its package folder and its folder
 * under GameFile's cache root. The activity is set up first, and onGameDownloaded records the game
 * before deleteGame runs.
 */
package com.yy.game.download;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.game.GameActivity;
import com.yy.game.download.version.GameVersion;
import com.yy.hago.gamesdk.cache.GameFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GameFileCleanTest {

    private static File write(String path) throws Exception {
        File file = new File(path);
        // Creates any missing parent folders, so a file can be written under a new game folder.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    @Test
    public void deletingAGameRemovesItsFilesAndTheSdkCache() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        File pkg = write(GameDownloadPaths.gamePackagePath("g1", "1.0"));
        File cached = write(GameFile.getGameFileRootDir(RuntimeEnvironment.getApplication(), "g1") + "/main.js");
        GameVersion.INSTANCE.onGameDownloaded("g1", "1.0", "md5", false, true);
        assertTrue(pkg.exists());

        GameVersion.INSTANCE.deleteGame("g1");

        // Checks the parent folders, so the whole per-game folders must be gone, not just the
        // files in them.
        assertFalse(pkg.getParentFile().exists());
        assertFalse(cached.getParentFile().exists());
    }
}
