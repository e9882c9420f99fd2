// Stand-in for the host app's video exporter (com.yy.hiyo.videorecord): how an export goes.
package com.yy.hiyo.videorecord;

public interface IExportRecordCallback {
    void onProgress(float progress);

    void onExportError(int code, String msg);

    void onCreateError(int code, String msg);

    void onEnd(String path);

    void onCreate();
}
