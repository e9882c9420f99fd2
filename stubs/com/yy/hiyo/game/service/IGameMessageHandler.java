// Stand-in for the host app's game service: a handler of typed messages ("hg.*") from the game.
package com.yy.hiyo.game.service;

import java.util.Map;

public interface IGameMessageHandler {
    String[] supportTypes();

    void onMessageHandler(String type, Map<String, Object> msgObj, int tag);

    /** Versioned messages: the payload as a JSON string and the object id it is for. */
    default void onMessageHandlerV1(String type, String reqJson, int tag, long objectId) {
    }
}
