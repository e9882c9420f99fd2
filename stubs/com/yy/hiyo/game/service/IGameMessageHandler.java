// Stand-in for the host app's game service (com.yy.hiyo.game.service): handles the game messages
// of the types it supports.
package com.yy.hiyo.game.service;

import java.util.Map;

public interface IGameMessageHandler {
    String[] supportTypes();

    void onMessageHandler(String type, Map<String, Object> msg, int tag);

    /** The string form; a handler that serves only the map form keeps this empty. */
    default void onMessageHandlerV1(String type, String jsonData, int tag, long objectId) {
    }
}
