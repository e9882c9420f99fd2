/*
 * Passes the team-members query result unchanged to a TeamMembersListener, posting both the member
 * list and error codes through YYTaskExecutor.postToMainThread. No controller state is read or
 * written.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamMembersListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamMembersResult;
import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.List;

class TeamMembersCallback implements TeamMembersResult {
    final TeamMembersListener listener;
    final TeamRoomController controller;

    TeamMembersCallback(TeamRoomController teamRoomController, TeamMembersListener listener) {
        this.controller = teamRoomController;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final String roomId, final String teamId, final int teamTemplate, final String gameId, final List<TeamUserInfo> users) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // If getTeamMembers was given a null listener, the result does nothing after
                // posting.
                if (TeamMembersCallback.this.listener != null) {
                    // The users list reference is handed on as received, so the listener sees the
                    // same list object.
                    TeamMembersCallback.this.listener.onSuccess(roomId, teamId, teamTemplate, gameId, users);
                }
            }
        });
    }

    @Override
    public void onError(final long resultCode) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (TeamMembersCallback.this.listener != null) {
                    TeamMembersCallback.this.listener.onError(resultCode);
                }
            }
        });
    }
}
