// Stand-in for the host app's network library (com.yy.base.okhttp.websocket.ws): opens a WebSocket
// with a client built from the given builder.
package com.yy.base.okhttp.websocket.ws;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class OkHttpWsClientWrap {
    private final OkHttpClient client;

    public OkHttpWsClientWrap(OkHttpClient.Builder builder) {
        client = builder.build();
    }

    /** The host shares connection state between its sockets; this stand-in has none to share. */
    public void setUseCommonState(boolean useCommonState) {
    }

    public WebSocket newWebSocket(Request request, WebSocketListener listener) {
        return client.newWebSocket(request, listener);
    }
}
