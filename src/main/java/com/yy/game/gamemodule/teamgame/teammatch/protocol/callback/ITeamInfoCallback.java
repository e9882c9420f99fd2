package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.game.gamemodule.teamgame.teammatch.protocol.listener.TeamInfoListener;

/**
 * Answer to asking for the current team: the team and the heartbeat period in seconds.
 */
public interface ITeamInfoCallback extends TeamInfoListener {
    /**
     * Empty by default, so implementers that only want the team and heartbeat need not handle the
     * uid.
     */
    @Override
    default void onUid(long uid) {
    }
}
