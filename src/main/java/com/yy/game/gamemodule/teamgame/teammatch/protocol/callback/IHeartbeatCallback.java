package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

/**
 * Answer to one heartbeat: the server's code, or no answer at all.
 */
public interface IHeartbeatCallback {
    void onHeartbeatResult(long code);

    /**
     * Called when no answer arrives, so no code exists; a server answer with an error code goes to
     * onHeartbeatResult instead.
     */
    void onHeartbeatFailed();
}
