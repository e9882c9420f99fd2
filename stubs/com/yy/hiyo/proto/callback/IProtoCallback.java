// Stand-in for the host app's protocol client (com.yy.hiyo.proto.callback): the answer to a request.
package com.yy.hiyo.proto.callback;

public abstract class IProtoCallback<T> {
    public void onResponse(T message) {
    }

    public void onResponse(T message, long code, String msg) {
    }

    public boolean retryWhenTimeout(boolean canRetry) {
        return false;
    }

    public boolean retryWhenError(boolean canRetry, String reason, int code) {
        return false;
    }
}
