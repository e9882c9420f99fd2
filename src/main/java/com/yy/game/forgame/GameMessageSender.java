package com.yy.game.forgame;

import java.util.Map;

/**
 * Outbound channel from the app to the running game; type is passed through unchanged.
 */
public interface GameMessageSender {
    void sendMessage(String messageType, Map<String, Object> param, int type);
}
