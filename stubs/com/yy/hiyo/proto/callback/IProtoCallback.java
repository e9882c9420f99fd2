// Stand-in for the host app's protocol client (com.yy.hiyo.proto.callback): the answer to one
// request; returning true from a retry hook asks for the request to be sent again. The answer
// with its code is, unless overridden, handed on to the one-argument forms.
package com.yy.hiyo.proto.callback;

import com.squareup.wire.AndroidMessage;

public abstract class IProtoCallback<T> {
    public void onResponse(T message, long code, String msg) {
        onResponse(message);
        if (message instanceof AndroidMessage) {
            onResponse((AndroidMessage) message);
        }
    }

    public void onResponse(T message) {
    }

    public void onResponse(AndroidMessage message) {
    }

    public boolean retryWhenTimeout(boolean canRetry) {
        return false;
    }

    public boolean retryWhenError(boolean canRetry, String reason, int code) {
        return false;
    }
}
