/*
 * Picks the socket implementation by type: 0 gives a direct OkHttp socket, 1 a proxy socket, and
 * any other value null.
 */
package com.yy.game.cocos2d;

import okhttp3.OkHttpClient;

public class GameWebSocketFactory {
    public static GameWebSocket create(int type, OkHttpClient ok, boolean singleton) {
        GameWebSocket ret = null;
        if (type == 0) {
            ret = new WebSocketDirect(ok, singleton);
        } else if (type == 1) {
            ret = new WebSocketProxy();
        }
        return ret;
    }
}
