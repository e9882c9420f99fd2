package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

/**
 * Callback for withdrawing a chat invite: the team and the invited uid, or the failure code.
 */
public interface ImCancelListener {
    void onCancelSuccess(String teamId, long toUid);

    /**
     * The failure carries neither team nor uid, so the caller must keep them to know which invite
     * failed.
     */
    void onCancelFailed(long code);
}
