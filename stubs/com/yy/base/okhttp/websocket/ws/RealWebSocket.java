// Stand-in for the host app's network library (com.yy.base.okhttp.websocket.ws): the host's own
// socket, which knows the remote IP. The stand-in client opens plain OkHttp sockets, so none is
// of this kind.
package com.yy.base.okhttp.websocket.ws;

import okhttp3.WebSocket;

public interface RealWebSocket extends WebSocket {
    String getRemoteIp();
}
