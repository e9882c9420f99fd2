/*
 * Receives engine callbacks for a CocosGameView host and routes them: script messages fan out to
 * the host's messageNotifies, and exceptions and statistics go to reporting. WebSocket requests
 * create, look up and close sockets kept in host.webSocketMap under the engine's tag, and every
 * access to that map is synchronized on it. Socket events flow back into host.gameRuntime with the
 * same tag, and onClose cleans up and removes the map entry. HTTP sends go to CocosHttpProxy on a
 * background task only while host.isRunning, and aborts cancel shared-client calls whose request
 * tag equals the connection id.
 */
package com.yy.game.cocos2d;

import android.view.MotionEvent;

import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.FP;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.cocos2d.ifgame.CocosHttpProxy;
import com.yy.game.cocos2d.net.IpInfo;
import com.yy.game.gameproxy.GameProxyDef;
import com.yy.game.gameproxy.dogame.AppCallGameProxy;
import com.yy.hiyo.game.base.gamemode.IGameMessageInterface;
import com.yy.webgame.runtime.IGameLauncherCallback;
import com.yy.yylite.commonbase.crash.CrashSdk;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

class LauncherCallback
        implements IGameLauncherCallback {
    final CocosGameView host;

    LauncherCallback(CocosGameView host) {
        this.host = host;
    }

    /**
     * Delivers the message to every registered notifier in list order; with none registered
     * nothing happens.
     */
    public void onReceiveMessage(String type, Map<String, Object> msgObj, int tag) {
        if (RuntimeContext.sIsDebuggable) {
            MLog.debug("CocosGameView", "onReceiveMessage type: %s, msgObj: %s, tag: %s, size: %d", type, msgObj, tag, FP.size(host.messageNotifies));
        }
        Iterator iBusinessHandlerMap = host.messageNotifies.iterator();
        while (iBusinessHandlerMap.hasNext()) {
            IGameMessageInterface.IGameMessageNotify notify = (IGameMessageInterface.IGameMessageNotify) iBusinessHandlerMap.next();
            notify.onReceiveMessage(type, msgObj, tag);
        }
    }

    /**
     * Only the first non-null notifier answers, and its result is returned as is; later notifiers
     * are not asked. An empty list, or one holding only nulls, yields "".
     */
    public Object onReceiveMessageSync(String type, Map<String, Object> msgObj, int tag) {
        for (IGameMessageInterface.IGameMessageNotify messageNotify : host.messageNotifies) {
            if (messageNotify != null) {
                return messageNotify.onReceiveMessageSync(type, msgObj, tag);
            }
        }
        return "";
    }

    /**
     * The dedup key is the message text alone, so the same message arriving from a different file
     * or stack is dropped too.
     */
    public void onReportException(int errorType, String stackTrace, String exceptionMsg, String filename, String lineNumber) {
        // each distinct message is reported only once
        if (!host.reportedExceptions.contains(exceptionMsg)) {
            MLog.error("CocosGameView", "onReportScriptException location:" + stackTrace + ", message:" + exceptionMsg + ", stack:" + filename);
            host.reportedExceptions.add(exceptionMsg);
            if (host.gameViewCallback != null) {
                host.gameViewCallback.onReportScriptException(errorType, stackTrace, exceptionMsg, filename, lineNumber);
            }
        }
    }

    public void onSetCrashExtensionField(String extensionInfo) {
        if (StringUtils.isEmpty(extensionInfo)) {
            return;
        }

        // Caps the stored field at 500 characters; for example, a 620-character string keeps only
        // its first 500.
        if (extensionInfo.length() > 500) {
            extensionInfo = extensionInfo.substring(0, 500);
        }
        CrashSdk.INSTANCE.addExtend("cocosCrashInfo", extensionInfo);
    }

    /**
     * Returns without reporting when engineConfig is null; otherwise parsing and reporting run on
     * a background task.
     */
    public void onStatisticEvent(final String eventId, final String jsonData) {
        MLog.info("CocosGameView", "sendHiddoEventToApp  event=%s jsonData=%s", eventId, jsonData);
        if (host.engineConfig == null) {
            MLog.error("CocosGameView", "sendHiddoEventToApp  mEngineConfig is null");
            return;
        }
        YYTaskExecutor.execute( new Runnable() {
            public void run() {
                try {
                    // Empty jsonData produces no event. The event carries the JSON fields plus gid
                    // from the current game and roomid from the game context, and any exception in
                    // the task is logged instead of thrown.
                    if (!StringUtils.isEmpty(jsonData)) {
                        Map map = (Map) JsonParser.parseJsonObject(jsonData, Map.class);
                        HiidoEvent event = HiidoEvent.obtain().eventId(eventId);
                        event.putMap(map);
                        event.put("gid", AppCallGameProxy.currentGame);
                        event.put("roomid", host.gameViewCallback.getGameContext().getRoomId());
                        MLog.info("CocosGameView", JsonParser.toJson(event.getEventProperty()));
                        HiidoStatis.reportEvent(event);
                    }
                } catch (Exception e) {
                    MLog.error("CocosGameView", e);
                }
            }
        });
    }

    /**
     * Packs the engine's outgoing proxy data into a context/header/body map and hands it to every
     * notifier as a "gameSendData" message.
     */
    public void onNotifyNetProxySendData(String context, byte[] header, byte[] body) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("context", context);
        map.put("header", header);
        map.put("body", body);
        if (RuntimeContext.sIsDebuggable) {
            MLog.debug("CocosGameView", "onNotifyNetProxySendData context: %s, map: %s, size: %d", context, map, FP.size(host.messageNotifies));
        }
        Iterator<IGameMessageInterface.IGameMessageNotify> it = host.messageNotifies.iterator();
        while (it.hasNext()) {
            IGameMessageInterface.IGameMessageNotify notify = it.next();
            notify.onReceiveMessage("gameSendData", map, GameProxyDef.TAG_GAME_SEND_DATA);
        }
    }

    public void onWebSocketRequestOpen(final String url, final String protocols, final int tag) {
        // The proxy is used unless the engine config asks for a direct socket, which maps to
        // factory type 1 for proxy and 0 for direct.
        final boolean useWebsocketProxy = !host.engineConfig.isWebSocketDirect();
        if (host.gameViewCallback == null || host.gameViewCallback.getGameContext() == null) {
            return;
        }
        // The same shareOkHttpClient flag is passed to the factory, so cleanup later shuts down
        // only a client made for this socket and leaves a shared one running.
        OkHttpClient okHttpClient = host.shareOkHttpClient ? host.getSharedOkHttpClient() : host.createOkHttpClient();
        String roomId = host.gameViewCallback.getGameContext().getRoomId();
        NetMetricsMonitor info = new NetMetricsMonitor(host.gameViewCallback.getGameContext().getGameInfo().gid, useWebsocketProxy ? "proxy" : "direct", (roomId == null) ? "" : roomId);
        // The created socket is wrapped with a NetMetricsMonitor labelled with game id, "proxy" or
        // "direct", and the room id, or "" when the room id is null.
        final GameWebSocket webSocket = new MonitoredWebSocket(info, GameWebSocketFactory.create(useWebsocketProxy ? 1 : 0, okHttpClient, host.shareOkHttpClient));
        synchronized (host.webSocketMap) {
            // Registered before open so send and close requests with this tag find the socket at
            // once; a second open with the same tag replaces the earlier entry.
            host.webSocketMap.put(tag, webSocket);
            MLog.info("CocosGameView", "onWebSocketRequestOpen: %d, protocols: %s, mWebSocketMap size: %d, useWebsocketProxy: %s", tag, protocols, host.webSocketMap.size(), useWebsocketProxy ? "true" : "false");
        }
        // Start time for the connect-result report, sent with "0" on open and "-1" on error.
        final long startTime = System.currentTimeMillis();
        // Without a game context no socket is created or opened.
        if (host.gameViewCallback != null && host.gameViewCallback.getGameContext() != null) {
            webSocket.open(url, protocols, new WebSocketCallback() {
                // Records the URL as connected, tells the runtime which subprotocol was chosen,
                // and reports success with the time elapsed since startTime.
                public void onOpen(String selectedProtocol, IpInfo ipInfo) {
                    MLog.info("CocosGameView", "onWebSocketOpen: %d, selectedProtocol: %s", tag, selectedProtocol);
                    LauncherCallback.this.host.connectedUrlRecorder.record(url);
                    if (LauncherCallback.this.host.gameRuntime != null) {
                        LauncherCallback.this.host.gameRuntime.notifyWebSocketOnOpen(selectedProtocol, tag);
                    }
                    LauncherCallback.this.host.reportConnectResult(url, "ws", "0", startTime);
                }

                public void onStringMessage(final String text) {
                    if (LauncherCallback.this.host.gameRuntime != null) {
                        LauncherCallback.this.host.gameRuntime.notifyWebSocketOnStringMessage(text, tag);
                    }
                }

                public void onBinaryMessage(final byte[] bytes) {
                    if (LauncherCallback.this.host.gameRuntime != null) {
                        LauncherCallback.this.host.gameRuntime.notifyWebSocketOnBinaryMessage(bytes, tag);
                    }
                }

                public void onError(final String errorInfo, Throwable throwable, Response response, int errorMsgRecFrom) {
                    MLog.info("CocosGameView", "onWebSocketError: %d, errorInfo: %s", tag, errorInfo);
                    if (LauncherCallback.this.host.gameRuntime != null) {
                        LauncherCallback.this.host.gameRuntime.notifyWebSocketOnError(errorInfo, tag);
                    }
                    // The failure report is skipped once the host is destroyed, but the runtime is
                    // still notified when present.
                    if (!LauncherCallback.this.host.isDestroyed) {
                        LauncherCallback.this.host.reportConnectResult(url, "ws", "-1", startTime);
                    }
                }

                public void onClose(final String reason, int code) {
                    if (LauncherCallback.this.host.gameRuntime != null) {
                        LauncherCallback.this.host.gameRuntime.notifyWebSocketOnClose(reason, tag);
                    }
                    // cleanup runs before the entry is removed, so a socket-owned client is
                    // released. Removing it under the map lock makes later send or close requests
                    // for this tag no-ops.
                    synchronized (LauncherCallback.this.host.webSocketMap) {
                        GameWebSocket socket = (GameWebSocket) LauncherCallback.this.host.webSocketMap.get(tag);
                        if (socket != null) {
                            socket.cleanup();
                        }
                        LauncherCallback.this.host.webSocketMap.remove(tag);
                        MLog.info("CocosGameView", "onWebSocketClose: %d, reason: %s, mWebSocketMap size: %d", tag, reason, LauncherCallback.this.host.webSocketMap.size());
                    }
                }
            }, host.gameViewCallback.getGameContext().getRoomId(), host.gameViewCallback.getGameContext().getGameInfo().gid);
        }
    }

    /**
     * Requests for a tag with no socket, whether never opened or already closed, are ignored
     * without logging.
     */
    public void onWebSocketRequestSendString(String text, int tag) {
        synchronized (host.webSocketMap) {
            if (host.webSocketMap.containsKey(tag)) {
                ((GameWebSocket) host.webSocketMap.get(tag)).sendString(text);
            }
        }
    }

    /**
     * Same lookup as the text path, so an unknown tag drops the bytes.
     */
    public void onWebSocketRequestSendBinary(byte[] bytes, int tag) {
        synchronized (host.webSocketMap) {
            if (host.webSocketMap.containsKey(tag)) {
                ((GameWebSocket) host.webSocketMap.get(tag)).sendBinary(bytes);
            }
        }
    }

    /**
     * Only asks the socket to close; the map entry stays until that socket's onClose callback
     * removes it.
     */
    public void onWebSocketRequestClose(int tag) {
        MLog.info("CocosGameView", "onWebSocketRequestClose: %d", tag);
        synchronized (host.webSocketMap) {
            if (host.webSocketMap.containsKey(tag)) {
                ((GameWebSocket) host.webSocketMap.get(tag)).close();
            }
        }
    }

    public void onHttpConnectionSend(final int connId, final String url, final byte[] param, final String contentType, final int connTimeout, final int readTimeout, final int writeTimeout, final int retryNum) {
        // isRunning is read under stateLock, the same lock onExitGameError takes to clear it; once
        // it is cleared, new HTTP requests are dropped.
        synchronized (host.stateLock) {
            if (!host.isRunning) {
                return;
            }
        }
        // The engine gives a body only for POST; connId is the tag the abort and the answer use.
        YYTaskExecutor.execute(() -> CocosHttpProxy.send(param == null ? 0 : 1, url, param, contentType == null ? null : "Content-Type: " + contentType, readTimeout, writeTimeout, connTimeout, connId, host.gameRuntime));

    }

    /**
     * Scans both queued and running calls of the shared client and cancels those whose request tag
     * matches connId. If the shared client was never created, nothing is cancelled, and any
     * exception is logged.
     */
    public void onHttpConnectionAbort(final int connId) {
        try {
            if (host.sharedOkHttpClient != null) {
                List<Call> calls = host.getSharedOkHttpClient().dispatcher().queuedCalls();
                for (Iterator<Call> iterator = calls.iterator(); iterator.hasNext(); ) {
                    Call call = iterator.next();
                    Object tag = call.request().tag();
                    // connId is autoboxed to Integer here, so only calls tagged with an Integer of
                    // the same value match.
                    if (tag != null && tag.equals(connId)) {
                        call.cancel();
                    }
                }
                calls = host.getSharedOkHttpClient().dispatcher().runningCalls();
                for (Iterator<Call> iterator = calls.iterator(); iterator.hasNext(); ) {
                    Call call = iterator.next();
                    Object tag = call.request().tag();
                    if (tag != null && tag.equals(connId)) {
                        call.cancel();
                    }
                }
            }
        } catch (Exception e) {
            MLog.error("CocosGameView", "onHttpConnectionAbort failed: ", e, new Object[0]);
        }
    }

    public void onTryDownloadFile(String url, int downid) {
        MLog.debug("CocosGameView", "onTryDownloadFile url: %s, tag: %d, iGameViewCallback == null: %b", url, downid, host.gameViewCallback == null);
        if (host.gameViewCallback != null) {
            host.gameViewCallback.onTryDownloadFile(url, downid);
        }
    }

    /**
     * Without a game view callback the default answer is true.
     */
    public boolean onPreHandleTouchEvent(MotionEvent motionEvent) {
        if (host.gameViewCallback != null) {
            return host.gameViewCallback.onPreHandleTouchEvent(motionEvent);
        }
        return true;
    }

    /**
     * Marks the host as not running first so that new HTTP sends are refused, then releases it,
     * notifies the callback, and finally drops every message notifier so that no later message
     * reaches them.
     */
    public void onExitGameError(int timeout) {
        MLog.error("CocosGameView", "on exit exception:%d", timeout);
        synchronized (host.stateLock) {
            host.isRunning = false;
        }
        host.release();
        if (host.gameViewCallback != null) {
            host.gameViewCallback.onExitGameError();
        }
        host.messageNotifies.clear();
    }
}
