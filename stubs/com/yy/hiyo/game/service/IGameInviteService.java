// Stand-in for the host app's game invite service (com.yy.hiyo.game.service).
package com.yy.hiyo.game.service;

import com.yy.appbase.service.IService;
import com.yy.hiyo.game.service.callback.IGameInviteTimeoutListener;

public interface IGameInviteService extends IService {
    void registerGameInviteTimeoutListener(IGameInviteTimeoutListener listener);
}
