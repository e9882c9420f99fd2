// Stand-in for the host app's game service (com.yy.hiyo.game.service): answers the game's
// synchronous messages; a super handler answers the types nobody else takes.
package com.yy.hiyo.game.service;

import java.util.Map;

public interface IGameMessageSyncHandler {
    String[] supportTypes();

    Object onMessageHandlerSync(String type, Map<String, Object> msg, int tag);

    boolean isSuperHandler();
}
