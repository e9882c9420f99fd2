/*
 * Keeps one process-wide controller that maps game context strings to GameServiceProvider
 * instances and forwards app-side events to them. Games are added with registerGameProxy and
 * removed with unregisterGameProxy. appReceiveData routes a payload only to the provider
 * registered under its context, while appChannelStateChanged sends a state to every registered
 * provider. uniqueSeq hands out strictly increasing sequence ids that other classes stamp onto
 * messages. The no-argument getInstance returns null until getInstance(Environment) has run.
 */
package com.yy.game.gameproxy.dogame;

import com.yy.appbase.core.DefaultController;
import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.game.forgame.dogame.GameServiceProvider;
import com.yy.hiyo.game.service.IAppCallGameProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 按context分发app侧的管道状态和透传数据到已注册的游戏代理
 */
@Deprecated
public class AppCallGameProxy extends DefaultController implements IAppCallGameProxy {
    /**
     * Created lazily with double-checked locking; volatile lets threads that skip the lock see the
     * fully built instance.
     */
    private static volatile AppCallGameProxy instance;

    public static volatile String gameTag = "";

    public static volatile String currentGame;

    /**
     * Keyed by game context. A later registration under the same context replaces the earlier
     * provider, and null providers are never stored.
     */
    private Map<String, GameServiceProvider> gameProxies = new HashMap<>();

    public static AppCallGameProxy getInstance(Environment environment) {
        if (instance == null) {
            synchronized (AppCallGameProxy.class) {
                if (instance == null) {
                    instance = new AppCallGameProxy(environment);
                }
            }
        }
        return instance;
    }

    public static AppCallGameProxy getInstance() {
        return instance;
    }

    public AppCallGameProxy(Environment env) {
        super(env);
    }

    public void appChannelStateChanged(String context, long seqId, int state) {
        // The context argument is not used here: each registered provider receives the event under
        // its own map key, with the same seqId and state.
        for (String con : gameProxies.keySet()) {
            gameProxies.get(con)
                    .getSessionService()
                    .sendEvent(con, seqId, state);
        }
    }

    public void appReceiveData(String context, byte[] header, byte[] body) {
        if (gameProxies.containsKey(context)) {
            gameProxies.get(context)
                    .getSessionService()
                    .sendData(context, header, body);
        } else {
            // Data for an unregistered context is logged at info level and dropped.
            MLog.info("AppCallGameProxy", "appReceiveData 透传roomid异常%s 当前无此roomId", context);
        }
    }

    private long lastSeqId = System.currentTimeMillis();

    /**
     * 获取递增的seqId：取当前毫秒时间，不大于上一次时在上一次基础上加1
     * @return seqId
     */
    public synchronized long uniqueSeq() {
        long id = System.currentTimeMillis();
        // Example: lastSeqId 1000 and clock 1000 gives 1001, and a second call in that millisecond
        // gives 1002; clock 1005 then gives 1005, so ids never repeat even if the clock stalls or
        // steps back.
        if (id > lastSeqId) {
            lastSeqId = id;
            return lastSeqId;
        }
        lastSeqId = lastSeqId + 1;
        return lastSeqId;
    }

    public void registerGameProxy(String context, GameServiceProvider proxy) {
        if (proxy != null) {
            gameProxies.put(context, proxy);
        }
    }

    public void unregisterGameProxy(String context) {
        if (gameProxies.containsKey(context)) {
            gameProxies.remove(context);
        }
    }
}
