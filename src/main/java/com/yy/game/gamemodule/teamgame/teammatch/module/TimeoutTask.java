package com.yy.game.gamemodule.teamgame.teammatch.module;

/**
 * Runs once a heartbeat period after a refresh was asked for and asks again, so the team is
 * refreshed periodically while the team window (or no window) shows.
 */
class TimeoutTask implements Runnable {
    final TeamRoomController controller;

    TimeoutTask(TeamRoomController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // No listener is passed for this periodic refresh.
        controller.refreshTeamInfo(null);
    }
}
