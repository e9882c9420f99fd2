package com.yy.game.cocos2d;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.hiyo.game.service.IAppCallGameProxy;
import com.yy.hiyo.proto.GameProxyChannel;

/**
 * Carries the game's data over the app's proxy channel and hands what the server sends back to
 * IAppCallGameProxy; the net-metrics monitor, when set, sees the traffic both ways.
 */
public class GameProxyModel implements GameProxyChannel.Receiver {
    /**
     * A single eager instance, so one monitor is shared by every caller.
     */
    public static final GameProxyModel instance = new GameProxyModel();

    private volatile ConnectionMonitor monitor;

    public void proxySend(String roomId, byte[] header, byte[] payload, String proxyData) {
        // The volatile field is read once into a local, so a concurrent setNetMetricsMonitor(null)
        // cannot land between the check and the call.
        ConnectionMonitor m = monitor;
        if (m != null) {
            m.onSent(payload);
        }
        // The monitor sees the payload before the send, so it is counted even if the send fails.
        GameProxyChannel.send(roomId, header, payload, proxyData);
    }

    public void registerGameProxyNotify() {
        GameProxyChannel.register(this);
    }

    public void setNetMetricsMonitor(ConnectionMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(String context, byte[] header, byte[] body) {
        ConnectionMonitor m = monitor;
        // A null body is not reported but is still passed on to the proxy.
        if (m != null && body != null) {
            m.onReceived(body);
        }
        IAppCallGameProxy proxy = ServiceManagerProxy.getService(IAppCallGameProxy.class);
        // With no IAppCallGameProxy service available, the received data is dropped.
        if (proxy != null) {
            proxy.appReceiveData(context, header, body);
        }
    }
}
