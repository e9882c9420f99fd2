// Stand-in for the host app's game invite service (com.yy.hiyo.game.service.callback): listeners
// of chat game invites.
package com.yy.hiyo.game.service.callback;

public interface IIMGameInviteListener {
    /** An invite the user sent is no longer valid (the friend refused, left or it expired). */
    interface IGameInviteInvalidListener {
        void onGameInviteInvalid(long uid, String i18Key, String i18Value);
    }
}
