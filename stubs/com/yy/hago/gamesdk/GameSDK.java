// Stand-in for the game SDK (com.yy.hago.gamesdk): the SDK that loads one web game's files. The
// SDK itself is not rebuilt; this keeps what it records of a load: the load figures, every file
// the game loaded and those that came from the CDN rather than the main package.
package com.yy.hago.gamesdk;

import java.util.List;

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
}
