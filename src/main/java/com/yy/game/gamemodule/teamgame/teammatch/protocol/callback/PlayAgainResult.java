/*
 * Lets the room controller implement onSuccess and a three-argument onError in place of onFailed.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

/**
 * A rematch answer as the room controller takes it.
 */
public interface PlayAgainResult extends IPlayAgainCallback {
    @Override
    void onSuccess(TeamInfo teamInfo, long teamHeartbeat);

    void onError(String teamId, String gameId, long errorCode);

    @Override
    default void onFailed(String gid, String roomId, long code) {
        // The room id goes in onError's first place and the gid in its second.
        onError(roomId, gid, code);
    }
}
