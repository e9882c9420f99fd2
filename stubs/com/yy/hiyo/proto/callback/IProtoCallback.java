// Stand-in for the host app's protocol client (com.yy.hiyo.proto.callback): the answer to one
// request; returning true from a retry hook asks for the request to be sent again.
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
