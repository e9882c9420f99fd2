// Stand-in for the game SDK (com.yy.hago.gamesdk.interfaces): the app's side of the SDK's game
// file fetching: downloads, and the results the SDK reports back.
package com.yy.hago.gamesdk.interfaces;

import com.yy.hago.gamesdk.download.DownloadCallback;

public interface IFileFunction {
    void downloadFile(String fileUrl, String toFilePath, DownloadCallback callback, int tag);

    byte[] readFileTextInPKG(String pkgFullPath, String filePathInPKG);

    void fileNotInManifest(int tag);

    void onGetFileFail(String filePath, int tag, int code, String msg);

    void onGetFileSuccess(String filePath, String dest, int tag, boolean isFromCache);

    void onProgress(String url, long current, long total, int tag);
}
