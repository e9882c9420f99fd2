package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

/**
 * Told the refreshed team and heartbeat period, or the error code.
 */
public interface TeamInfoRefreshListener {
    /**
     * Gets the refreshed team together with the heartbeat period that came with it.
     */
    void onSuccess(TeamInfo teamInfo, long teamHeartbeat);

    void onError(long errorCode);
}
