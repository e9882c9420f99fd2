// Stand-in for the host app's game invite service: sends game invites as messages.
package com.yy.hiyo.game.service;

import com.yy.appbase.service.IService;
import com.yy.hiyo.game.base.GameMsgBean;

public interface IGameInviteService extends IService {
    interface IMsgInviteService {
        void inviteGame(GameMsgBean gameMsg);
    }

    IMsgInviteService getMsgInviteService();
}
