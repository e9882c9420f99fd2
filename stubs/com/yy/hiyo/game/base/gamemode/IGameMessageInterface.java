// Stand-in for the host app's game base (com.yy.hiyo.game.base.gamemode): the message channel of a
// running game: the app sends to it and registers notifies for what it sends.
package com.yy.hiyo.game.base.gamemode;

import java.util.Map;

public interface IGameMessageInterface {
    void registerGameMessageNotify(IGameMessageNotify notify);

    void unRegisterGameMessageNotify(IGameMessageNotify notify);

    void sendMessage(String type, Map<String, Object> msg, int tag);

    interface IGameMessageNotify {
        void onReceiveMessage(String type, Map<String, Object> msgObj, int tag);

        Object onReceiveMessageSync(String type, Map<String, Object> msgObj, int tag);
    }
}
