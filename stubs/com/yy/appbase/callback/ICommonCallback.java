// Stand-in for the host app's base library: the outcome of a request.
package com.yy.appbase.callback;

public interface ICommonCallback<T> {
    void onSuccess(T data, Object... ext);

    void onFail(int errCode, String msg, Object... ext);
}
