package com.yy.game.cocos2d;

import com.yy.game.cocos2d.net.IpInfo;

import okhttp3.Response;

/**
 * What a GameWebSocket reports back: open, messages, error and close.
 */
public interface WebSocketCallback {
    /**
     * ipInfo carries the remote address once it is known.
     */
    void onOpen(String selectedProtocol, IpInfo ipInfo);

    void onStringMessage(String text);

    void onBinaryMessage(byte[] bytes);

    void onError(String errorInfo, Throwable throwable, Response response, int errorMsgRecFrom);

    void onClose(String reason, int code);
}
