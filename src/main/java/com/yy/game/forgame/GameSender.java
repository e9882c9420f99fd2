package com.yy.game.forgame;

import java.util.Map;

/**
 * What the proxies send to the game through; GameMessageSender is the one implementation.
 */
public interface GameSender {
    /**
     * One message to the game: its type, its fields, and the key passed with it.
     */
    void send(String type, Map<String, Object> map, int key);
}
