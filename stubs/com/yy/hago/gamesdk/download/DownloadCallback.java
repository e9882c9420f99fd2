// Stand-in for the game SDK (com.yy.hago.gamesdk.download): how one file download ends.
package com.yy.hago.gamesdk.download;

public interface DownloadCallback {
    void success(String url, String dest, int tag);

    void error(String url, int code, String msg, int tag);

    void onProgress(String url, long current, long total, int tag);
}
