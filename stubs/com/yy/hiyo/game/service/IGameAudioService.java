// Stand-in for the host app's game audio service (com.yy.hiyo.game.service): plays a named sound.
package com.yy.hiyo.game.service;

import com.yy.appbase.service.IService;

public interface IGameAudioService extends IService {
    void play(String name);
}
