// Stand-in for the host app's callback (com.yy.appbase.callback): success with data, or failure,
// each with optional extra values. An implementation overrides one form of each; the other form
// hands on to it.
package com.yy.appbase.callback;

public interface ICommonCallback<T> {
    default void onSuccess(T data) {
        onSuccess(data, new Object[0]);
    }

    default void onSuccess(T data, Object... ext) {
        onSuccess(data);
    }

    default void onFail(int code, String msg) {
        onFail(code, msg, new Object[0]);
    }

    default void onFail(int code, String msg, Object... ext) {
        onFail(code, msg);
    }
}
