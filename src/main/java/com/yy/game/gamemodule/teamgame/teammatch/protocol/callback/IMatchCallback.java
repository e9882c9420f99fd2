package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.game.gamemodule.teamgame.teammatch.protocol.listener.TeamMatchListener;

/**
 * Answer to starting or stopping a team's matching.
 */
public interface IMatchCallback extends TeamMatchListener {
    /**
     * Empty by default, so implementers of this answer-only callback need not handle the match
     * notice.
     */
    @Override
    default void onMatch(String gameId, String teamId, int template) {
    }
}
