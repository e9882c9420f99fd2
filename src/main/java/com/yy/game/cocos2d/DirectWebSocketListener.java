/*
 * Bridges OkHttp WebSocket events to the owning WebSocketDirect's callback, recording the remote
 * IP on open and passing text and binary frames straight through. Close and failure notifications
 * are posted to the main thread after a one-second delay. The shared closed flag is read and set
 * only inside those main-thread tasks, so at most one onClose reaches the callback even when both
 * a close and a failure arrive.
 */
package com.yy.game.cocos2d;

import com.yy.base.logger.MLog;
import com.yy.base.okhttp.websocket.ws.RealWebSocket;
import com.yy.base.taskexecutor.YYTaskExecutor;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

class DirectWebSocketListener extends WebSocketListener {
    /**
     * Supplies both the callback (listener) and the IpInfo filled in on open; WebSocketDirect.open
     * sets listener before it creates this listener.
     */
    final WebSocketDirect owner;

    // ensures the close callback is delivered only once
    private boolean closed = false;

    DirectWebSocketListener(WebSocketDirect direct) {
        owner = direct;
    }

    public void onOpen(final WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        // Falls back to an empty string when the server selected no subprotocol, so the callback
        // never gets null here.
        String selectedProtocol = response.header("Sec-WebSocket-Protocol", "");
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("WebSocketDirect", "websocket.onOpen, selectedProtocol: %s", selectedProtocol);
        }
        // Only RealWebSocket exposes the remote IP; for other socket types ipInfo is passed on
        // unchanged.
        if (webSocket instanceof RealWebSocket) {
            owner.ipInfo.setRemoteIp(((RealWebSocket) webSocket).getRemoteIp());
        }
        owner.listener.onOpen(selectedProtocol, owner.ipInfo);
    }

    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        owner.listener.onStringMessage(text);
    }

    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        owner.listener.onBinaryMessage(bytes.toByteArray());
    }

    public void onClosing(WebSocket webSocket, int code, String reason) {
        MLog.info("WebSocketDirect", "websocket.onClosing");
        super.onClosing(webSocket, code, reason);
    }

    public void onClosed(WebSocket webSocket, final int code, final String reason) {
        super.onClosed(webSocket, code, reason);
        MLog.info("WebSocketDirect", "websocket.onClosed, code: %d, reason: %s", code, reason);
        // The task runs on the main thread after 1000 ms, and closed is touched only on that
        // thread, so its check-then-set needs no lock.
        YYTaskExecutor.postToMainThread(new Runnable() {
            public void run() {
                if (!closed) {
                    owner.listener.onClose(reason, code);
                    closed = true;
                }
            }
        }, 1000L);
    }

    public void onFailure(WebSocket webSocket, final Throwable t, final Response response) {
        super.onFailure(webSocket, t, response);
        MLog.error("WebSocketDirect", "websocket.onFailure: %s", t != null ? t.toString() : "");
        final String message = t != null ? t.toString() : "";
        // On failure onError always runs, with -2 as its source code, and then onClose("", -1)
        // follows only if no close was delivered before.
        YYTaskExecutor.postToMainThread(new Runnable() {
            public void run() {
                owner.listener.onError(message, t, response, -2);
                if (!closed) {
                    owner.listener.onClose("", -1);
                    closed = true;
                }
            }
        }, 1000L);
    }
}
