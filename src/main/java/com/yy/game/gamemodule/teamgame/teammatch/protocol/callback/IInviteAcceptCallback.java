package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.game.gamemodule.teamgame.teammatch.protocol.TeamProtocolCallbacks;

/**
 * Answer to accepting or refusing a chat invite.
 */
public interface IInviteAcceptCallback extends TeamProtocolCallbacks.InviteAcceptListener {
}
