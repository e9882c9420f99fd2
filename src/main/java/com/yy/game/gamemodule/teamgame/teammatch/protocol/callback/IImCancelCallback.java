package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.game.gamemodule.teamgame.teammatch.protocol.listener.ImCancelListener;

/**
 * Answer to withdrawing a chat invite.
 */
public interface IImCancelCallback extends ImCancelListener {
}
