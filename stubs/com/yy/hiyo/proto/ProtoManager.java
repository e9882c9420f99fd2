// Stand-in for the host app's protocol client (com.yy.hiyo.proto). The game servers are not
// rebuilt: the server stand-in answers each request from what it was sent, with the response type
// the callback asks for, built from the request when that type has a constructor taking it, else
// empty (by its Builder when it has no public constructor), and code 0 (success); a server
// stand-in set for a request type answers that type instead (no answer is a timeout). Answers
// reach the callback on the main thread. The server time is the time of the last answer.
package com.yy.hiyo.proto;

import android.os.SystemClock;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.proto.callback.IProtoCallback;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicLong;

import common.Header;

public class ProtoManager {
    /** A server stand-in for one request type: the answer, or null for none (a timeout). */
    public interface Server<Q, R> {
        R answer(Q request);
    }

    private static final ProtoManager INSTANCE = new ProtoManager();
    private final java.util.Map<Class<?>, Server<?, ?>> servers = new java.util.concurrent.ConcurrentHashMap<>();

    private volatile long serviceTime = System.currentTimeMillis();
    private volatile long clientRealTime = SystemClock.elapsedRealtime();

    private final java.util.Map<String, java.util.Map<Class<?>, com.yy.hiyo.mvp.base.AbsNotifyDispatchService<?>>> notifyServices =
            new java.util.concurrent.ConcurrentHashMap<>();

    /** Registers a dispatcher of the pushes of one protocol service (the latest of each kind). */
    public void registerNotifyService(com.yy.hiyo.mvp.base.AbsNotifyDispatchService<?> service) {
        notifyServices.computeIfAbsent(service.serviceName(), k -> new java.util.concurrent.ConcurrentHashMap<>()).put(service.getClass(), service);
    }

    /** A push from the server: handed to each dispatcher registered for its service name. */
    @SuppressWarnings("unchecked")
    public <T> void onNotify(String serviceName, T notify) {
        for (com.yy.hiyo.mvp.base.AbsNotifyDispatchService<?> service : notifyServices.getOrDefault(serviceName, java.util.Map.of()).values()) {
            ((com.yy.hiyo.mvp.base.AbsNotifyDispatchService<T>) service).onNotify(notify);
        }
    }

    public static ProtoManager getInstance() {
        return INSTANCE;
    }

    public <Q> void setServer(Class<Q> requestType, Server<Q, ?> server) {
        servers.put(requestType, server);
    }

    public static boolean isSuccessCode(long code) {
        return code == 0L;
    }

    public long getServiceTime() {
        return serviceTime;
    }

    public long getClientRealTime() {
        return clientRealTime;
    }

    private final AtomicLong seqId = new AtomicLong();

    public Header getHeader(String serviceName) {
        return new Header(serviceName, seqId.incrementAndGet(), 0L);
    }

    public <T> void send(Object req, IProtoCallback<T> callback) {
        sendRpc(req, callback);
    }

    @SuppressWarnings("unchecked")
    public <T> void sendRpc(final Object req, final IProtoCallback<T> callback) {
        YYTaskExecutor.execute(() -> {
            T res;
            try {
                Server<Object, T> server = (Server<Object, T>) servers.get(req.getClass());
                res = server != null ? server.answer(req) : answer(req, callback);
            } catch (Exception e) {
                MLog.error("ProtoManager", "no answer for %s: %s", req, e);
                YYTaskExecutor.postToMainThread(() -> callback.retryWhenError(false, String.valueOf(e), -1));
                return;
            }
            if (res == null) {
                YYTaskExecutor.postToMainThread(() -> callback.retryWhenTimeout(false));
                return;
            }
            serviceTime = System.currentTimeMillis();
            clientRealTime = SystemClock.elapsedRealtime();
            final T answer = res;
            YYTaskExecutor.postToMainThread(() -> callback.onResponse(answer, 0L, ""));
        });
    }

    public <T> void sendHttp(Object req, IProtoCallback<T> callback) {
        sendRpc(req, callback);
    }

    @SuppressWarnings("unchecked")
    private static <T> T answer(Object req, IProtoCallback<T> callback) throws Exception {
        Type type = callback.getClass().getGenericSuperclass();
        Class<T> resType = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        for (Constructor<?> c : resType.getConstructors()) {
            if (c.getParameterTypes().length == 1 && c.getParameterTypes()[0].isInstance(req)) {
                return (T) c.newInstance(req);
            }
        }
        try {
            return resType.getConstructor().newInstance();
        } catch (NoSuchMethodException e) {
            // A message made only by its Builder: the empty message it builds.
            Class<?> builder = Class.forName(resType.getName() + "$Builder");
            return (T) builder.getMethod("build").invoke(builder.getConstructor().newInstance());
        }
    }
}
