// Stand-in for the host app's game info (com.yy.hiyo.game.base.bean): how a game package is
// downloaded.
package com.yy.hiyo.game.base.bean;

public class GameDownloadInfo {
    public enum DownloadType {
        byUser, silent
    }

    /** True for a silent pre-download, which is kept apart from packages the user asked for. */
    public boolean isPreDownload;
}
