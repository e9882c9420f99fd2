// Stand-in for the host app's protocol client (com.yy.hiyo.proto) and the game servers behind it:
// a request goes to the server stand-in set for its type, which answers from what it was sent;
// with none set the request fails with an error. Answers reach the callback on the main thread.
package com.yy.hiyo.proto;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.proto.callback.IProtoCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ProtoManager {
    /** A server stand-in: the answer to a request, or null for no answer (a timeout). */
    public interface Server<Q, R> {
        R answer(Q request);
    }

    private static final ProtoManager INSTANCE = new ProtoManager();
    private final Map<Class<?>, Server<?, ?>> servers = new ConcurrentHashMap<>();

    public static boolean isSuccessCode(long code) {
        return code == 0;
    }

    public static ProtoManager getInstance() {
        return INSTANCE;
    }

    public <Q> void setServer(Class<Q> requestType, Server<Q, ?> server) {
        servers.put(requestType, server);
    }

    @SuppressWarnings("unchecked")
    public <Q, R> void sendRpc(Q request, IProtoCallback<R> callback) {
        Server<Q, R> server = (Server<Q, R>) servers.get(request.getClass());
        YYTaskExecutor.postToMainThread(() -> {
            if (server == null) {
                callback.retryWhenError(false, "no server for " + request.getClass().getSimpleName(), -1);
                return;
            }
            R response = server.answer(request);
            if (response == null) {
                callback.retryWhenTimeout(false);
            } else {
                callback.onResponse(response, 0, "");
            }
        });
    }
}
