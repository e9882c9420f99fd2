// Stand-in for the host app's protocol client (com.yy.hiyo.proto): the game servers are not rebuilt;
// a request is logged and answered with an error on the main thread.
package com.yy.hiyo.proto;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.proto.callback.SimpleProtoCallback;

public class ProtoManager {
    private static final ProtoManager INSTANCE = new ProtoManager();

    public static ProtoManager getInstance() {
        return INSTANCE;
    }

    public <T> void sendRpc(final Object request, final SimpleProtoCallback<T> callback) {
        MLog.info("ProtoManager", "sendRpc %s", request.getClass().getSimpleName());
        YYTaskExecutor.postToMainThread(() -> callback.onError("no server for " + request.getClass().getSimpleName(), -1));
    }
}
