// Stand-in for the host app's callback (com.yy.appbase.callback): success with data, or failure.
package com.yy.appbase.callback;

public interface ICommonCallback<T> {
    void onSuccess(T data, Object... extra);

    void onFail(int code, String msg, Object... extra);
}
