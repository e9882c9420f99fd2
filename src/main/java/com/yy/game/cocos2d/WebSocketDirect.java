/*
 * Opens a game WebSocket directly through OkHttp. open() stores the callback, builds a GET request
 * with an optional subprotocol header, and creates the socket through OkHttpWsClientWrap. A
 * DirectWebSocketListener reports back through listener and ipInfo. Send and close need open() to
 * have run first: before that they throw in debuggable builds and only log otherwise. cleanup()
 * tears down the OkHttp client only when it is not shared.
 */
package com.yy.game.cocos2d;

import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.okhttp.websocket.ws.OkHttpWsClientWrap;
import com.yy.game.cocos2d.net.IpInfo;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import okio.ByteString;

public class WebSocketDirect
        implements GameWebSocket {
    WebSocketCallback listener;

    /**
     * forSdk marks the client as shared; cleanup() then leaves it running.
     */
    WebSocketDirect(OkHttpClient ok, boolean forSdk) {
        client = ok;
        shareClient = forSdk;
    }

    @Override
    public void open(final String url, final String protocols, WebSocketCallback callback, final String roomId, final String gameId) {
        listener = callback;
        Headers.Builder builder = new Headers.Builder();
        MLog.info("WebSocketDirect", "websocket.open : %s", url);
        // An empty protocols string sends no Sec-WebSocket-Protocol header; protocols must not be
        // null, since isEmpty is called on it.
        if (!protocols.isEmpty()) {
            builder.add("Sec-WebSocket-Protocol", protocols);
        }
        Headers headers = builder.build();
        Request request = new Request.Builder().get().headers(headers).url(url).build();
        // The wrapper is given a builder derived from the supplied client, so the socket starts
        // from that client's settings.
        OkHttpWsClientWrap ws = new OkHttpWsClientWrap(client.newBuilder());
        ws.setUseCommonState(false);
        webSocket = ws.newWebSocket(request, new DirectWebSocketListener(this));
    }

    @Override
    public void sendString(String str) {
        if (webSocket != null) {
            webSocket.send(str);
        } else if (RuntimeContext.sIsDebuggable) {
            throw new RuntimeException("WebSocketDirectsendString when WebSocketImpl not Exist!");
        } else {
            MLog.info("WebSocketDirect", "sendString when WebSocketImpl not Exist!");
        }
    }

    @Override
    public void sendBinary(byte[] data) {
        if (webSocket != null) {
            // Sends the whole array as a single binary frame.
            webSocket.send(ByteString.of(data, 0, data.length));
        } else if (RuntimeContext.sIsDebuggable) {
            throw new RuntimeException("WebSocketDirectsendBinary when WebSocketImpl not Exist!");
        } else {
            MLog.info("WebSocketDirect", "sendBinary when WebSocketImpl not Exist!");
        }
    }

    @Override
    public void close() {
        if (webSocket != null) {
            // Uses status 1000, the normal-closure code; the outcome arrives later through the
            // listener's onClosed or onFailure.
            webSocket.close(1000, "close by myself");
        } else if (RuntimeContext.sIsDebuggable) {
            throw new RuntimeException("WebSocketDirectclose when WebSocketImpl not Exist!");
        } else {
            MLog.info("WebSocketDirect", "close when WebSocketImpl not Exist!");
        }
    }

    @Override
    public void cleanup() {
        MLog.info("WebSocketDirect", "cleanup: mIsShareOkHttpClient: " + shareClient);
        if (!shareClient && client != null) {
            cleanupClient(client);
        }
    }

    private WebSocket webSocket;
    private OkHttpClient client;
    private boolean shareClient;
    IpInfo ipInfo = new IpInfo();

    /**
     * Cancels all calls, shuts down the dispatcher's executor and evicts pooled connections. Any
     * exception is logged, so cleanup does not throw from here.
     */
    private static void cleanupClient(OkHttpClient ok) {
        try {
            if (ok != null) {
                MLog.info("WebSocketDirect", "cleanupOkHttpClient");
                ok.dispatcher().cancelAll();
                ok.dispatcher().executorService().shutdown();
                ok.connectionPool().evictAll();
            }
        } catch (Exception e) {
            MLog.error("WebSocketDirect", "cleanupOkHttpClient failed, message: %s", e.getMessage());
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("WebSocketDirect", "WebSocketDirect.finalize");
        }
    }
}
