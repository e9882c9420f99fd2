// Stand-in for the web-game runtime (com.yy.webgame.runtime): the engine is not rebuilt. This plain
// stand-in runs no game; it keeps what the app delivers to the game, in order, and logs it. Its
// callback is what the engine would call.
package com.yy.webgame.runtime;

import android.content.Context;

import com.yy.base.logger.MLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GameLauncher {
    private final IGameLauncherCallback callback;
    /** Each delivery to the game: its name, then its arguments. */
    private final List<Object[]> delivered = Collections.synchronizedList(new ArrayList<>());

    public GameLauncher(Context context, IGameLauncherCallback callback) {
        this.callback = callback;
    }

    public IGameLauncherCallback getCallback() {
        return callback;
    }

    public List<Object[]> getDelivered() {
        return delivered;
    }

    private void deliver(Object... what) {
        MLog.info("GameLauncher", "to game: %s", Arrays.deepToString(what));
        delivered.add(what);
    }

    public void startGame(Map<String, Object> gameParams, Map<String, Object> pathParams) {
        deliver("startGame", gameParams, pathParams);
    }

    public void pause() {
        deliver("pause");
    }

    public void resume() {
        deliver("resume");
    }

    public void release() {
        deliver("release");
    }

    public void sendMessage(String type, Map<String, Object> msg, int tag) {
        deliver("message", type, msg, tag);
    }

    public void notifyWebSocketOnOpen(String protocol, int tag) {
        deliver("wsOpen", protocol, tag);
    }

    public void notifyWebSocketOnStringMessage(String text, int tag) {
        deliver("wsText", text, tag);
    }

    public void notifyWebSocketOnBinaryMessage(byte[] bytes, int tag) {
        deliver("wsBinary", bytes, tag);
    }

    public void notifyWebSocketOnError(String error, int tag) {
        deliver("wsError", error, tag);
    }

    public void notifyWebSocketOnClose(String reason, int tag) {
        deliver("wsClose", reason, tag);
    }

    public void notifyHttpConnectionResponse(int code, String headers, byte[] data, int tag) {
        deliver("httpResponse", code, headers, data, tag);
    }

    public void notifyHttpConnectionFailure(String error, int tag) {
        deliver("httpFailure", error, tag);
    }
}
