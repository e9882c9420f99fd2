// Stand-in for the host app's game center (com.yy.hiyo.game.service): keeps the game lifecycles
// registered with it and passes every play event to all of them through dispatcher().
package com.yy.hiyo.game.service;

import com.yy.hiyo.game.service.protocol.IGameLifecycle;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameCenterService implements IGameCenterService {
    private final List<IGameLifecycle> lifecycles = new CopyOnWriteArrayList<>();
    private volatile boolean playing;

    private final IGameLifecycle dispatcher = (IGameLifecycle) Proxy.newProxyInstance(
            IGameLifecycle.class.getClassLoader(), new Class<?>[]{IGameLifecycle.class},
            (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                if (method.getName().equals("onPlayGameStart")) {
                    playing = true;
                } else if (method.getName().equals("onGameExited")) {
                    playing = false;
                }
                for (IGameLifecycle l : lifecycles) {
                    method.invoke(l, args);
                }
                return null;
            });

    @Override
    public void registerGameLifecycle(IGameLifecycle lifecycle) {
        lifecycles.add(lifecycle);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /** The lifecycle the game players report to. */
    public IGameLifecycle dispatcher() {
        return dispatcher;
    }
}
