package com.yy.game.gamemodule.teamgame.teammatch.callback;

import com.yy.game.gamemodule.teamgame.teammatch.listener.ImInviteCreateTeamListener;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

/**
 * Answer to both ways of creating a team; a team made by a chat invite comes without a heartbeat
 * period (0).
 */
public interface ICreateTeamCallback extends CreateTeamListener, ImInviteCreateTeamListener {
    @Override
    default void onSuccess(TeamInfo teamInfo) {
        // Here 0 stands for a missing heartbeat period, not for a period of zero seconds.
        onCreateSuccess(teamInfo, 0);
    }

    @Override
    default void onFailed(long code) {
        // Both creation paths report failure through onCreateFailed with the same code.
        onCreateFailed(code);
    }
}
