// Stand-in for the host app's protocol client (com.yy.hiyo.proto.callback): the answer of one
// request split into a success and an error hook.
package com.yy.hiyo.proto.callback;

public abstract class SimpleProtoCallback<T> extends IProtoCallback<T> {
    @Override
    public void onResponse(T message, long code, String msg) {
        if (code == 0L) {
            onResponse(message);
        } else {
            onError(msg, (int) code);
        }
    }

    @Override
    public boolean retryWhenError(boolean canRetry, String reason, int code) {
        onError(reason, code);
        return false;
    }

    @Override
    public void onResponse(T message) {
    }

    public void onError(String reason, int code) {
    }
}
