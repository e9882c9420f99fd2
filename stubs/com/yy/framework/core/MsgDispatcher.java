// Stand-in for the host app's framework (com.yy.framework.core): delivers a message to the
// controller registered for its id; sendMessage on the main thread, sendMessageSync at once with
// the controller's answer.
package com.yy.framework.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MsgDispatcher {

    private static final MsgDispatcher INSTANCE = new MsgDispatcher();

    private final Map<Integer, IMessageHandler> handlers = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static MsgDispatcher getInstance() {
        return INSTANCE;
    }

    public void registerMessage(int what, IMessageHandler handler) {
        handlers.put(what, handler);
    }

    /** Drops every message id the handler was registered for. */
    public void unregisterAll(IMessageHandler handler) {
        handlers.values().removeIf(h -> h == handler);
    }

    public void sendMessage(final Message msg) {
        final IMessageHandler handler = handlers.get(msg.what);
        if (handler != null) {
            main.post(() -> handler.handleMessage(msg));
        }
    }

    public void sendMessage(int what) {
        sendMessage(obtain(what, 0, 0, null));
    }

    public void sendMessage(int what, Object obj) {
        sendMessage(obtain(what, 0, 0, obj));
    }

    public void sendMessage(int what, int arg1, int arg2) {
        sendMessage(obtain(what, arg1, arg2, null));
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        sendMessage(obtain(what, arg1, arg2, obj));
    }

    public Object sendMessageSync(Message msg) {
        IMessageHandler handler = handlers.get(msg.what);
        return handler == null ? null : handler.handleMessageSync(msg);
    }

    public Object sendMessageSync(int what) {
        return sendMessageSync(obtain(what, 0, 0, null));
    }

    public Object sendMessageSync(int what, Object obj) {
        return sendMessageSync(obtain(what, 0, 0, obj));
    }

    private static Message obtain(int what, int arg1, int arg2, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        return msg;
    }
}
