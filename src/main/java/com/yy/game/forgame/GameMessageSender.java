/*
 * Lets an implementer supply only sendMessage; the inherited send forwards to it with the same
 * arguments.
 */
package com.yy.game.forgame;

import java.util.Map;

public interface GameMessageSender extends GameSender {
    void sendMessage(String messageType, Map<String, Object> param, int type);

    @Override
    default void send(String messageType, Map<String, Object> param, int type) {
        sendMessage(messageType, param, type);
    }
}
