// Stand-in for the host app's game center (com.yy.hiyo.game.service): runs games and tells
// lifecycle listeners.
package com.yy.hiyo.game.service;

import com.yy.appbase.service.IService;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

public interface IGameCenterService extends IService {
    void registerGameLifecycle(IGameLifecycle lifecycle);

    boolean isMatching();

    boolean isPlaying();

    boolean isTeamMatching();

    GamePlayContext getCurPlayingGameContext();

    void joinGame(GameInfo gameInfo, GamePlayContext context);

    void leaveCurrentGame(ILeaveGameCallback callback);

    /** Joins the game, recording where the join came from. */
    default void startJoinGameFlow(GameInfo gameInfo, com.yy.hiyo.game.service.bean.GameContextDef.JoinFrom from) {
        GamePlayContext context = new GamePlayContext(gameInfo);
        context.setFrom(from);
        joinGame(gameInfo, context);
    }
}
