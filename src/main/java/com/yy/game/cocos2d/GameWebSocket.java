/*
 * Common contract for game sockets: open with a callback, send text or bytes, close, then cleanup.
 */
package com.yy.game.cocos2d;

public interface GameWebSocket {
    void open(String url, String protocols, WebSocketCallback callback, String roomId, String gameId);

    void sendString(String str);

    void sendBinary(byte[] data);

    void close();

    void cleanup();
}
