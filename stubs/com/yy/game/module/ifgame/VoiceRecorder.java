// Device stand-in for the game's voice recorder (com.yy.game.module.ifgame): there is no microphone
// or voice server here, so it keeps the state each request asks for (recording, playing, paused,
// downloading), logs it, and answers a start with the request it was sent.
package com.yy.game.module.ifgame;

import com.yy.base.logger.MLog;
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack;

public class VoiceRecorder {
    public String state = "idle";

    private void set(String state, String reqJson) {
        this.state = state;
        MLog.info("VoiceRecord", "%s: %s", state, reqJson);
    }

    /** Start recording. */
    public void startRecord(String reqJson, IComGameCallAppCallBack callback) {
        set("recording", reqJson);
        callback.callGame(reqJson);
    }

    /** Stop recording. */
    public void stopRecord(String reqJson) {
        set("recorded", reqJson);
    }

    /** Cancel recording. */
    public void cancelRecord(String reqJson) {
        set("idle", reqJson);
    }

    /** Upload the recording. */
    public void uploadRecord(String reqJson) {
        set("uploading", reqJson);
    }

    /** Download a recording. */
    public void downloadRecord(String reqJson) {
        set("downloading", reqJson);
    }

    /** Cancel the download. */
    public void cancelDownloadRecord(String reqJson) {
        set("idle", reqJson);
    }

    /** Play a recording. */
    public void playRecord(String reqJson) {
        set("playing", reqJson);
    }

    /** Pause playing. */
    public void pausePlayRecord(String reqJson) {
        set("paused", reqJson);
    }

    /** Resume playing. */
    public void resumePlayRecord(String reqJson) {
        set("playing", reqJson);
    }

    /** Stop playing. */
    public void stopPlayRecord(String reqJson) {
        set("idle", reqJson);
    }
}
