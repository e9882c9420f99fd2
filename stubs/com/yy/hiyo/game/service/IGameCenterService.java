// Stand-in for the host app's game center (com.yy.hiyo.game.service): runs games and tells
// lifecycle listeners.
package com.yy.hiyo.game.service;

import com.yy.appbase.service.IService;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

public interface IGameCenterService extends IService {
    void registerGameLifecycle(IGameLifecycle lifecycle);

    boolean isMatching();

    boolean isPlaying();

    boolean isTeamMatching();
}
