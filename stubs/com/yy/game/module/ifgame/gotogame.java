// Device stand-in for the game's voice recorder (com.yy.game.module.ifgame): there is no microphone
// or voice server here, so it keeps the state each request asks for (recording, playing, paused,
// downloading), logs it, and answers a start with the request it was sent.
package com.yy.game.module.ifgame;

import com.yy.base.logger.MLog;
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack;

public class gotogame {
    public String state = "idle";

    private void set(String state, String reqJson) {
        this.state = state;
        MLog.info("VoiceRecord", "%s: %s", state, reqJson);
    }

    /** Start recording. */
    public void dogame(String reqJson, IComGameCallAppCallBack callback) {
        set("recording", reqJson);
        callback.callGame(reqJson);
    }

    /** Stop recording. */
    public void ifgame(String reqJson) {
        set("recorded", reqJson);
    }

    /** Cancel recording. */
    public void dogame(String reqJson) {
        set("idle", reqJson);
    }

    /** Upload the recording. */
    public void forgame(String reqJson) {
        set("uploading", reqJson);
    }

    /** Download a recording. */
    public void casegame(String reqJson) {
        set("downloading", reqJson);
    }

    /** Cancel the download. */
    public void chargame(String reqJson) {
        set("idle", reqJson);
    }

    /** Play a recording. */
    public void intgame(String reqJson) {
        set("playing", reqJson);
    }

    /** Pause playing. */
    public void newgame(String reqJson) {
        set("paused", reqJson);
    }

    /** Resume playing. */
    public void trygame(String reqJson) {
        set("playing", reqJson);
    }

    /** Stop playing. */
    public void bytegame(String reqJson) {
        set("idle", reqJson);
    }
}
