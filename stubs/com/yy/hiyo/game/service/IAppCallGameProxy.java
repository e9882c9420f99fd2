// Stand-in for the host app's game service (com.yy.hiyo.game.service): the app's proxy channel
// delivers to the game through it.
package com.yy.hiyo.game.service;

import com.yy.appbase.service.IService;

public interface IAppCallGameProxy extends IService {
    void appChannelStateChanged(String context, long seqId, int state);

    void appReceiveData(String context, byte[] header, byte[] body);
}
