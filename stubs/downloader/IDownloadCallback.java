// Stand-in for the host app's downloader (downloader): the events of one download task.
package downloader;

public interface IDownloadCallback {
    void onStart(Downloader downloader);

    void onComplete(Downloader downloader);

    void onError(Downloader downloader, int errorType, String errorInfo);

    void onProgressChange(Downloader downloader, long totalSize, long curSize);
}
