package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.game.gamemodule.teamgame.teammatch.protocol.listener.TeamMatchCancelListener;

/**
 * Answer to cancelling a team's matching.
 */
public interface IMatchCancelCallback extends TeamMatchCancelListener {
}
