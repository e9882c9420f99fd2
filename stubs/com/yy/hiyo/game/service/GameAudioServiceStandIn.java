// Stand-in for the host app's game audio service (com.yy.hiyo.game.service), registered by the
// start: the host's sound files are not part of the module, so a sound is logged by name.
package com.yy.hiyo.game.service;

import com.yy.base.logger.MLog;

public class GameAudioServiceStandIn implements IGameAudioService {
    @Override
    public void play(String name) {
        MLog.info("GameAudio", "play %s", name);
    }
}
