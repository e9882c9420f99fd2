package com.yy.game.cocos2d;

import com.yy.base.okhttp.GraceUtil;

/**
 * The game socket that goes through the app's own network client (and so its proxy), which it
 * shares and never shuts down.
 */
public class WebSocketProxy extends WebSocketDirect {
    public WebSocketProxy() {
        // Uses the app-wide client, so the sockets share its connection pool and settings.
        super(GraceUtil.getOkHttpClient(), true);
    }
}
