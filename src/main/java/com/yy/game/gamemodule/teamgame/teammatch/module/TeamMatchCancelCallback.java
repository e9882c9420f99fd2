/*
 * Passes the cancel-match outcome unchanged to a MatchCancelListener, posting each call through
 * YYTaskExecutor.postToMainThread. It touches no controller or team state, so a cancel leaves the
 * local team status as it is.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.MatchCancelListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.MatchCancelResult;

class TeamMatchCancelCallback implements MatchCancelResult {
    final MatchCancelListener listener;
    final TeamRoomController controller;

    TeamMatchCancelCallback(TeamRoomController teamRoomController, MatchCancelListener listener) {
        this.controller = teamRoomController;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final String teamId) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // The listener is checked inside the posted task, so with a null listener each
                // result does nothing after posting.
                if (TeamMatchCancelCallback.this.listener != null) {
                    TeamMatchCancelCallback.this.listener.onSuccess(teamId);
                }
            }
        });
    }

    @Override
    public void onError(final String teamId, final long errorCode) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (TeamMatchCancelCallback.this.listener != null) {
                    TeamMatchCancelCallback.this.listener.onError(teamId, errorCode);
                }
            }
        });
    }
}
