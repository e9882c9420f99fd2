/*
 * Passes the play-again result to a PlayAgainListener, handing both outcomes to
 * YYTaskExecutor.postToMainThread. On success it also points the controller at the returned team
 * and restarts its heartbeat before the listener hears of it.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.PlayAgainListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.PlayAgainResult;

class PlayAgainCallback implements PlayAgainResult {
    final PlayAgainListener listener;
    final TeamRoomController controller;

    PlayAgainCallback(TeamRoomController teamRoomController, PlayAgainListener listener) {
        this.controller = teamRoomController;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final TeamInfo teamInfo, final long teamHeartbeat) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Controller state changes only when a listener was given and the team is
                // non-null; with a null listener the new team id is never stored and no heartbeat
                // starts.
                if (PlayAgainCallback.this.listener != null && teamInfo != null) {
                    PlayAgainCallback.this.controller.teamId = teamInfo.getTeamId();
                    // normalizeHeartbeat raises a server value below 15 to 15, e.g. 10 becomes 15.
                    PlayAgainCallback.this.controller.heartbeatInterval = PlayAgainCallback.this.controller.normalizeHeartbeat(teamHeartbeat);
                    PlayAgainCallback.this.controller.startHeartbeat();
                    PlayAgainCallback.this.listener.onSuccess(teamInfo.getGameId(), teamInfo.getTeamTemplate(), teamInfo.getRoomId(), teamInfo.getTeamId());
                }
            }
        });
    }

    @Override
    public void onError(final String teamId, final String gameId, final long errorCode) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (PlayAgainCallback.this.listener != null) {
                    PlayAgainCallback.this.listener.onError(teamId, gameId, errorCode);
                }
            }
        });
    }
}
