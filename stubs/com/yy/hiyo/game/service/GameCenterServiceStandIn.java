// Stand-in for the host app's game center (com.yy.hiyo.game.service), registered by the start. The
// game engine is not rebuilt, so no game matches or plays; it keeps the lifecycle listeners that
// register.
package com.yy.hiyo.game.service;

import com.yy.hiyo.game.service.protocol.GameLifeWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameCenterServiceStandIn implements IGameCenterService {
    private final List<GameLifeWrapper> lifecycles = new CopyOnWriteArrayList<>();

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
        return false;
    }

    @Override
    public boolean isTeamMatching() {
        return false;
    }
}
