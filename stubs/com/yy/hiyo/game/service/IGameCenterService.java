// Stand-in for the host app's game center service (com.yy.hiyo.game.service).
package com.yy.hiyo.game.service;

import com.yy.appbase.service.IService;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

public interface IGameCenterService extends IService {
    void registerGameLifecycle(IGameLifecycle lifecycle);

    boolean isPlaying();
}
