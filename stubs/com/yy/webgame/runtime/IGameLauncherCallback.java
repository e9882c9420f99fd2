// Stand-in for the web-game runtime (com.yy.webgame.runtime): what the engine asks of the app.
package com.yy.webgame.runtime;

import android.view.MotionEvent;

import java.util.Map;

public interface IGameLauncherCallback {
    void onReceiveMessage(String type, Map<String, Object> msgObj, int tag);

    Object onReceiveMessageSync(String type, Map<String, Object> msgObj, int tag);

    void onReportException(int errorType, String stackTrace, String exceptionMsg, String filename, String lineNumber);

    void onSetCrashExtensionField(String extensionInfo);

    void onStatisticEvent(String eventId, String jsonData);

    void onNotifyNetProxySendData(String context, byte[] header, byte[] body);

    void onWebSocketRequestOpen(String url, String protocols, int tag);

    void onWebSocketRequestSendString(String text, int tag);

    void onWebSocketRequestSendBinary(byte[] bytes, int tag);

    void onWebSocketRequestClose(int tag);

    void onHttpConnectionSend(int connId, String url, byte[] param, String contentType, int connTimeout, int readTimeout, int writeTimeout, int retryNum);

    void onHttpConnectionAbort(int connId);

    void onTryDownloadFile(String url, int downId);

    boolean onPreHandleTouchEvent(MotionEvent motionEvent);

    void onExitGameError(int timeout);
}
