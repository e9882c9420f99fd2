// Stand-in for the host app's protocol client (com.yy.hiyo.proto) and the game servers behind it:
// each request is answered, off the main thread, with the response type the callback expects,
// filled from the request's fields of the same name, and code 0; a response type that cannot be
// built is an error.
package com.yy.hiyo.proto;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.proto.callback.IProtoCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ProtoManager {

    private static final ProtoManager INSTANCE = new ProtoManager();

    public static ProtoManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSuccessCode(long code) {
        return code == 0;
    }

    public <T> void sendRpc(Object req, IProtoCallback<T> callback) {
        send(req, callback);
    }

    public <T> void sendHttp(Object req, IProtoCallback<T> callback) {
        send(req, callback);
    }

    private <T> void send(final Object req, final IProtoCallback<T> callback) {
        YYTaskExecutor.execute(() -> {
            try {
                final T rsp = answer(req, callback);
                YYTaskExecutor.postToMainThread(() -> {
                    callback.onResponse(rsp);
                    callback.onResponse(rsp, 0, "");
                });
            } catch (final ReflectiveOperationException | RuntimeException e) {
                MLog.error("ProtoManager", "no answer to %s: %s", req, e);
                YYTaskExecutor.postToMainThread(() -> callback.retryWhenError(false, String.valueOf(e), -1));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T answer(Object req, IProtoCallback<T> callback) throws ReflectiveOperationException {
        Type type = callback.getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        Class<T> rspType = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        T rsp = rspType.getDeclaredConstructor().newInstance();
        for (Field field : rspType.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Field from = req.getClass().getField(field.getName());
                if (field.getType().isAssignableFrom(from.getType())) {
                    field.set(rsp, from.get(req));
                }
            } catch (NoSuchFieldException ignored) {
                // the request has no such field: the answer leaves it empty
            }
        }
        return rsp;
    }
}
