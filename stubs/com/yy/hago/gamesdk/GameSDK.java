// Stand-in for the game SDK (com.yy.hago.gamesdk): the SDK that loads one web game's files. The
// SDK itself is not rebuilt; this keeps what it records of a load: the load figures, every file
// the game loaded and those that came from the CDN rather than the main package; and it unpacks a
// game's package for its preload.
package com.yy.hago.gamesdk;

import com.yy.hago.gamesdk.interfaces.ICommonCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class GameSDK {
    private GameLoadData gameLoadData;
    private List<String> allFile;
    private List<String> nonPkgFile;

    public GameLoadData getGameLoadData() {
        return gameLoadData;
    }

    public List<String> getAllFile() {
        return allFile;
    }

    public List<String> getNonPkgFile() {
        return nonPkgFile;
    }

    /** The SDK has loaded the game: its figures and file lists. */
    public void onLoaded(GameLoadData data, List<String> allFile, List<String> nonPkgFile) {
        this.gameLoadData = data;
        this.allFile = allFile;
        this.nonPkgFile = nonPkgFile;
    }

    /** The figures of one load. */
    public static class GameLoadData {
        public int downFileCount;
        public boolean isFirstLoad;
        public int downSuccessFileCount;
        public long downFileTotalSize;
        public int pkgFileCount;
        public int totalFile;
        public int nonMainPkgFileCount;
    }

    /**
     * Preloads a game's files (url and gameType name the game, for the SDK's downloads, which are
     * not rebuilt): the first file, the game's package, is unpacked into a folder beside it named
     * as the package less its extension, and that folder is answered; an empty list answers 0, a package
     * that can't be read or unpacked answers 1, each with its reason.
     */
    public static void preloadGame(String url, int gameType, List<String> files, ICommonCallback<String> callback) {
        if (files.isEmpty()) {
            callback.onError(0, "no game package");
            return;
        }
        File pkg = new File(files.get(0));
        File dir = new File(pkg.getParent(), pkg.getName().replaceFirst("\\.[^.]+$", ""));
        try (ZipFile zip = new ZipFile(pkg)) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("entry outside the game folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    in.transferTo(os);
                }
            }
        } catch (IOException e) {
            callback.onError(1, e.getMessage());
            return;
        }
        callback.onSuccess(dir.getPath());
    }
}
