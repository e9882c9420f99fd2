package com.yy.game.gamemodule.teamgame.teammatch.api;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

/**
 * Told when the server pushes a changed team.
 */
public interface TeamChangeListener {
    /**
     * Set through setTeamChangeListener, while game listeners use add and remove instead.
     */
    void onTeamChanged(TeamInfo teamInfo);
}
