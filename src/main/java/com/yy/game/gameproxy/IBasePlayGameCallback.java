package com.yy.game.gameproxy;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;

/**
 * The game in play, as the call-app handlers see it: its play context and info, the activity it
 * runs in and the address of the socket it plays on.
 */
public interface IBasePlayGameCallback extends GameProxy {
    GamePlayContext getGameContext();

    GameInfo getGameInfo();

    SocketUrlProvider getSocketUrlProvider();

    /**
     * A provider instead of a plain string, so the address is read at the time it is needed.
     */
    interface SocketUrlProvider {
        String getSocketUrl();
    }
}
