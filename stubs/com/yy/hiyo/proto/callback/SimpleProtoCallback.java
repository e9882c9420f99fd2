// Stand-in for the host app's protocol client (com.yy.hiyo.proto.callback): the answer of one request.
package com.yy.hiyo.proto.callback;

public abstract class SimpleProtoCallback<T> {
    public void onResponse(T message) {
    }

    public void onError(String reason, int code) {
    }
}
