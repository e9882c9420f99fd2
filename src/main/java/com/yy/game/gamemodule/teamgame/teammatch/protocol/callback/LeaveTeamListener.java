package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

/**
 * The room service's answer to leaving a team.
 */
public interface LeaveTeamListener extends ILeaveTeamCallback {
}
