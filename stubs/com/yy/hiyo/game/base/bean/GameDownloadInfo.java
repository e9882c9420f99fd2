// Stand-in for the host app's game info (com.yy.hiyo.game.base.bean): how a game package is
// downloaded.
package com.yy.hiyo.game.base.bean;

public class GameDownloadInfo {
    public enum DownloadType {
        byUser, silent
    }

    public enum DownloadState {
        download_not, downloading, download_finish, download_fail
    }

    private volatile DownloadState state = DownloadState.download_not;

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    /** True for a silent pre-download, which is kept apart from packages the user asked for. */
    public boolean isPreDownload;
}
