// Stand-in for the host app's base library (com.yy.appbase.common): a one-value answer.
package com.yy.appbase.common;

public interface Callback<T> {
    void onResponse(T data);
}
