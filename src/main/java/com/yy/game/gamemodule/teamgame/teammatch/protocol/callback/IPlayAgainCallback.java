package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.game.gamemodule.teamgame.teammatch.protocol.TeamProtocolCallbacks;

/**
 * Answer to asking for a rematch.
 */
public interface IPlayAgainCallback extends TeamProtocolCallbacks.PlayAgainListener {
}
