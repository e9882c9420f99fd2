// Stand-in for the host app's protocol client (com.yy.hiyo.proto.callback): the answer to one
// request, or its timeout or error (return true to retry).
package com.yy.hiyo.proto.callback;

public abstract class IProtoCallback<T> {
    public void onResponse(T message) {
    }

    public void onResponse(T message, long code, String msg) {
        onResponse(message);
    }

    public boolean retryWhenTimeout(boolean canRetry) {
        return false;
    }

    public boolean retryWhenError(boolean canRetry, String reason, int code) {
        return false;
    }
}
