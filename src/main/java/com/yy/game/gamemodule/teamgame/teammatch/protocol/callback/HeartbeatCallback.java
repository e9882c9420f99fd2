package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

/**
 * One heartbeat's outcome for the room controller: the server's code, or no answer.
 */
public interface HeartbeatCallback extends IHeartbeatCallback {
    /**
     * Implementers override only onTimeout and onResponse; the defaults below route the
     * IHeartbeatCallback methods to them.
     */
    void onTimeout();

    void onResponse(long resultCode);

    /**
     * Every server answer, whatever its code, goes to onResponse; only a missing answer reaches
     * onTimeout.
     */
    @Override
    default void onHeartbeatResult(long code) {
        onResponse(code);
    }

    @Override
    default void onHeartbeatFailed() {
        onTimeout();
    }
}
