// Stand-in for the host app's game service: the game being played, joining and leaving games.
package com.yy.hiyo.game.service;

import com.yy.appbase.service.IService;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;

public interface IGameCenterService extends IService {
    GamePlayContext getCurPlayingGameContext();

    void joinGame(GameInfo gameInfo, GamePlayContext context);

    void leaveCurrentGame(ILeaveGameCallback callback);
}
