// Stand-in for the host app's game center (com.yy.hiyo.game.service), registered by the start. The
// game engine is not rebuilt, so no game matches or runs; it keeps the lifecycle listeners that
// register, and the game joined through it until it is left.
package com.yy.hiyo.game.service;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameCenterServiceStandIn implements IGameCenterService {
    private final List<GameLifeWrapper> lifecycles = new CopyOnWriteArrayList<>();
    private GameInfo current;
    private GamePlayContext currentContext;

    @Override
    public void registerGameLifecycle(GameLifeWrapper lifecycle) {
        if (!lifecycles.contains(lifecycle)) {
            lifecycles.add(lifecycle);
        }
    }

    @Override
    public boolean isMatching() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return current != null;
    }

    @Override
    public boolean isTeamMatching() {
        return false;
    }

    public GameInfo getCurPlayingGame() {
        return current;
    }

    @Override
    public GamePlayContext getCurPlayingGameContext() {
        return currentContext;
    }

    @Override
    public void joinGame(GameInfo gameInfo, GamePlayContext context) {
        current = gameInfo;
        currentContext = context;
    }

    @Override
    public void leaveCurrentGame(ILeaveGameCallback callback) {
        GameInfo left = current;
        GamePlayContext leftContext = currentContext;
        current = null;
        currentContext = null;
        callback.onGameLeaved(left, leftContext);
    }
}
