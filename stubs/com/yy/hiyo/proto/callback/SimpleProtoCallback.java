// Stand-in for the host app's protocol client (com.yy.hiyo.proto.callback): a callback whose
// timeout and error both end in onError.
package com.yy.hiyo.proto.callback;

public abstract class SimpleProtoCallback<T> extends IProtoCallback<T> {
    public void onError(String reason, int code) {
    }

    @Override
    public boolean retryWhenTimeout(boolean canRetry) {
        onError("timeout", -1);
        return false;
    }

    @Override
    public boolean retryWhenError(boolean canRetry, String reason, int code) {
        onError(reason, code);
        return false;
    }
}
