// Stand-in for the host app's game info (com.yy.hiyo.game.base.bean): how a game package is
// downloaded, and (as a KVO source) its download state and progress.
package com.yy.hiyo.game.base.bean;

import com.yy.base.event.kvo.KvoFieldAnnotation;
import com.yy.base.event.kvo.KvoSource;

public class GameDownloadInfo extends KvoSource {
    public enum DownloadType {
        byUser, silent, no_pause
    }

    /** Where a download was asked for. */
    public enum DownloadFrom {
        sameScreen
    }

    public enum DownloadState {
        download_not, downloading, download_finish, download_fail
    }

    /** True for a silent pre-download, which is kept apart from packages the user asked for. */
    public boolean isPreDownload;
    public String gameId;
    public DownloadType downloadType = DownloadType.byUser;
    private DownloadFrom from;

    public void setFrom(DownloadFrom from) {
        this.from = from;
    }

    @KvoFieldAnnotation(name = "state")
    private DownloadState state = DownloadState.download_not;
    @KvoFieldAnnotation(name = "progress")
    private long progress;
    private long totalBytes;

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        setValue("state", state);
    }

    public long getProgress() {
        return progress;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setProgress(long progress, long totalBytes) {
        this.totalBytes = totalBytes;
        setValue("progress", progress);
    }

    public boolean isDownloading() {
        return state == DownloadState.downloading;
    }
}
