// Stand-in for the host app's game invite service (com.yy.hiyo.game.service): invite timeouts, and
// game invites sent as messages, PK invites over IM.
package com.yy.hiyo.game.service;

import com.yy.appbase.service.IService;
import com.yy.hiyo.game.base.GameMsgBean;
import com.yy.hiyo.game.service.callback.IGameInviteTimeoutListener;
import com.yy.hiyo.game.service.callback.IIMGameInviteListener;

public interface IGameInviteService extends IService {
    interface IMsgInviteService {
        void inviteGame(GameMsgBean gameMsg);
    }

    /** The channel side of game invites. */
    interface IGameInviteToChannelService {
        /** Brings the user back to the voice channel left for the team, if any. */
        void checkNeedRecoveryChannel(String teamId);
    }

    IGameInviteToChannelService getGameInviteToChannelService();

    void registerGameInviteTimeoutListener(IGameInviteTimeoutListener listener);

    IMsgInviteService getMsgInviteService();

    void registerGameInviteInvalidListener(IIMGameInviteListener.IGameInviteInvalidListener listener);

    void unRegisterGameInviteInvalidListener(IIMGameInviteListener.IGameInviteInvalidListener listener);

    /** Records an invite sent: game, inviter, invitee, pk id, type, time, state, gold game. */
    void addGameInvite(com.yy.hiyo.game.base.bean.GameInfo gameInfo, long fromUid, long toUid, String pkId, int type,
                       long time, int state, boolean goldGame);

    /**
     * Invites a user to a PK game over IM: the PK server answers the request, then tells whether
     * the invitee accepted, both to the listener.
     */
    void sendPkInvite(com.yy.hiyo.game.base.bean.GameInfo gameInfo, long toUid, boolean goldGame,
                      com.yy.hiyo.game.service.callback.IIMPKGameListener listener);
}
