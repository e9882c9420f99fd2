// Stand-in for the host app's video recorder (com.yy.hiyo.videorecord): the course of one camera
// recording.
package com.yy.hiyo.videorecord;

public interface IRecordCallbackV2 {
    void onRecordStart(boolean state);

    void onRecordProgress(float seconds);

    void onRecordEnd(String filepath);

    void onRecordError(int code);
}
