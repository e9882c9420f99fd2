package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.game.gamemodule.teamgame.teammatch.protocol.TeamProtocolCallbacks;

/**
 * Answer to leaving a team.
 */
public interface ILeaveTeamCallback extends TeamProtocolCallbacks.LeaveTeamListener {
}
