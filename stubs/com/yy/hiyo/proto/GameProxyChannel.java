// Stand-in for the host app's game proxy channel (the long connection that carries a game's data
// to its server). The game server is not rebuilt: this stand-in answers each packet with what it
// was sent, under the same context, to the receivers registered at that time, off the caller's
// thread.
package com.yy.hiyo.proto;

import com.yy.base.taskexecutor.YYTaskExecutor;

import java.util.concurrent.CopyOnWriteArrayList;

public final class GameProxyChannel {
    public interface Receiver {
        void onReceive(String context, byte[] header, byte[] body);
    }

    private static final CopyOnWriteArrayList<Receiver> RECEIVERS = new CopyOnWriteArrayList<>();

    private GameProxyChannel() {
    }

    public static void register(Receiver receiver) {
        RECEIVERS.addIfAbsent(receiver);
    }

    public static void send(final String context, final byte[] header, final byte[] body, String proxyData) {
        YYTaskExecutor.execute(() -> {
            for (Receiver receiver : RECEIVERS) {
                receiver.onReceive(context, header, body);
            }
        });
    }
}
