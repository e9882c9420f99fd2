/*
 * Tracks the device's signal strength and pushes it to a Cocos game through ICocosProxyService.
 * The start method registers a network-change notification, a telephony listener and a Wi-Fi RSSI
 * receiver, and stop undoes all three, so the two must be called as a pair. Both signal sources
 * write into one shared SingnalStrenBean, and a shared timestamp limits them to one update every
 * 2000 ms. While a game has registered for the network-strength event, the KVO binder watches the
 * bean's dbm. Each change is forwarded to the game with the last stored gameId.
 */
package com.yy.game.gameproxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.yy.appbase.core.DefaultController;
import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.appbase.service.cocosproxy.IAppNotifyGameFunction;
import com.yy.base.event.kvo.KvoEventIntent;
import com.yy.base.event.kvo.KvoMethodAnnotation;
import com.yy.base.event.kvo.helper.KvoBinder;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.SystemServiceUtils;
import com.yy.base.utils.network.NetworkUtils;
import com.yy.framework.core.Environment;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.NotificationDef;
import com.yy.game.bean.SingnalStrenBean;
import com.yy.hiyo.game.service.ICocosProxyService;

import java.util.HashSet;
import java.util.Set;

@Deprecated
public class AppNotifyGameController extends DefaultController implements IAppNotifyGameFunction {
    private final Set<Integer> registeredEvents = new HashSet<>();
    /**
     * The network type is read once when the object is built, and notify updates it on each
     * network-state change. Both signal listeners use it to choose their source.
     */
    int networkType = NetworkUtils.getNetworkType(mContext);
    ICocosProxyService cocosProxyService;
    String gameId;

    public AppNotifyGameController(Environment environment,ICocosProxyService service) {
        super(environment);
        cocosProxyService = service;
    }

    /**
     * Registration failures are only logged. A failed telephony or receiver registration does not
     * stop the rest of start.
     */
    public void start() {
        NotificationCenter.getGlobalInstance().register(NotificationDef.N_NETWORK_STATE_CHANGE, this);
        try {
            startPhoneSignalListen(mContext, phoneStateListener);
            mContext.registerReceiver(rssiReceiver, new IntentFilter(WifiManager.RSSI_CHANGED_ACTION));
        } catch (Exception e) {
            MLog.error("AppNotifyGameController", e);
        }
    }

    public void stop() {
        try {
            stopPhoneSignalListen(mContext, phoneStateListener);
            mContext.unregisterReceiver(rssiReceiver);
        } catch (Exception e) {
            MLog.error("AppNotifyGameController", e);
        }
        NotificationCenter.getGlobalInstance().unregister(NotificationDef.N_NETWORK_STATE_CHANGE, this);
        // Clearing all KVO connections also drops any binding left over from registerNotify.
        kvoBinder.clearAllKvoConnections();
    }

    @Override
    public void registerNotify(String gameId,long roomId, int eventType) {
        // gameId is overwritten for every event type, not only for the signal event, so the most
        // recent registration decides which game gets the updates.
        this.gameId = gameId;
        if (eventType == CocosProxyType.onNetWorkStrengthChange.getEvent()){
            bindSignal(signalBean);
        }
    }

    @Override
    public void unRegisterNotify(String gameId, long roomId,int eventType) {
        // gameId is kept here, so a later bind reuses it until the next registerNotify call.
        if (eventType == CocosProxyType.onNetWorkStrengthChange.getEvent()) {
            unbindSignal(signalBean);
        }
    }

    /**
     * The binder holds this controller's KVO connections to signalBean, and onSingnalStrenChanged
     * receives them.
     */
    private final KvoBinder kvoBinder = new KvoBinder(this);

    public void bindSignal(SingnalStrenBean singnaltrengs) {
        MLog.info("AppNotifyGameController", "bindingRoomData");
        kvoBinder.singleBindSourceTo(singnaltrengs);
    }

    public void unbindSignal(SingnalStrenBean singnaltrengs) {
        MLog.info("AppNotifyGameController", "bindingRoomData");
        // The connection is cleared by SingnalStrenBean's class name rather than by the instance
        // that is passed in.
        kvoBinder.clearKvoConnection(SingnalStrenBean.class.getName());
    }

    /**
     * This is called through the KVO binding when the bound bean's dbm changes.
     */
    @KvoMethodAnnotation(name = "dbm", sourceClass = SingnalStrenBean.class, thread = 1)
    public void onSingnalStrenChanged(KvoEventIntent intent) {
        final SingnalStrenBean bean = (SingnalStrenBean)intent.source();
        YYTaskExecutor.execute(new Runnable() {
            public void run() {
                // gameId is read when the task runs, not when the change happens. A registerNotify
                // call in between therefore redirects the update to the new game.
                cocosProxyService.appNotifyGame(gameId,CocosProxyType.onNetWorkStrengthChange.getEvent(), bean);
            }
        });
    }

    public static void startPhoneSignalListen(Context context, PhoneStateListener phoneStateListener) {
        TelephonyManager telephonyManager = SystemServiceUtils
                .getTelephonyManager(context);
        // LISTEN_SIGNAL_STRENGTHS makes the system call onSignalStrengthsChanged on
        // phoneStateListener.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /**
     * 移除PhoneStateListener
     */
    public static void stopPhoneSignalListen(Context context, PhoneStateListener phoneStateListener) {
        TelephonyManager telephonyManager = SystemServiceUtils
                .getTelephonyManager(context);
        // LISTEN_NONE stops all callbacks to this listener.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public void notify(Notification notification) {
        super.notify(notification);
        if (notification.id == NotificationDef.N_NETWORK_STATE_CHANGE) {
            networkType = NetworkUtils.getNetworkType(mContext);
        }
    }

    /**
     * The bean is shared by the telephony listener and the RSSI receiver. Its setters are what the
     * KVO binding observes.
     */
    public  volatile  SingnalStrenBean signalBean = new SingnalStrenBean();
    /**
     * Both listeners share this throttle. For example, if one update is accepted at t=0, another
     * at t=1500 ms is dropped, and one at t=2100 ms is accepted, whichever source sends it.
     */
    long lastUpdateTime = 0;
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            // network type 1 is wifi, handled by rssiReceiver
            if (networkType == 1 || networkType == 0) {
                return;
            }
            // The throttle is checked before the type is matched below. An accepted event with an
            // unmatched type still resets the timestamp without updating the bean.
            if (System.currentTimeMillis() - lastUpdateTime < 2000) {
                return;
            }
            lastUpdateTime = System.currentTimeMillis();

            // The dBm for type 4 is taken from the tenth space-separated token of
            // SignalStrength.toString(). If there are fewer than ten tokens, the value stays 0.
            String[] parts = signalStrength.toString().split(" ");
            int dbm = 0;
            if (parts.length >= 10) {
                dbm = StringUtils.safeParseInt(parts[9]);
            }
            // This converts the GSM ASU reading to dBm as -113 + 2 × ASU. For example, an ASU of
            // 15 gives -83.
            int simpledbm = -113 + 2 * signalStrength.getGsmSignalStrength();
            // Type 4 uses the parsed value, and types 2 and 3 use the GSM-derived value. Any other
            // type leaves the bean unchanged.
            if (networkType == 4) {
                signalBean.setNetWorkType(networkType);
                signalBean.setDbm(dbm);
            } else if (networkType == 3) {
                signalBean.setNetWorkType(networkType);
                signalBean.setDbm(simpledbm);
            } else if (networkType == 2) {
                signalBean.setNetWorkType(networkType);
                signalBean.setDbm(simpledbm);
            }
            super.onSignalStrengthsChanged(signalStrength);
        }
    };

    public BroadcastReceiver rssiReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The RSSI message is logged only when debug logging is enabled.
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug("Rssi", "RSSI changed");
            }
            // Only Wi-Fi updates the bean here. Other network types are handled by
            // phoneStateListener.
            if (networkType != 1) {
                return;
            }
            if (System.currentTimeMillis() - lastUpdateTime < 2000) {
                return;
            }
            lastUpdateTime = System.currentTimeMillis();
            signalBean.setNetWorkType(1);
            signalBean.setDbm(NetworkUtils.getWifiStrength(mContext));
        }
    };
}
