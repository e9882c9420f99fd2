// Stand-in for the host app's wallet: how an in-game payment ended.
package com.yy.hiyo.wallet.base.revenue.consume;

public interface IConsumeCallback<T> {
    void onSucceed(T result);

    void onFailed(int code, String msg);
}
