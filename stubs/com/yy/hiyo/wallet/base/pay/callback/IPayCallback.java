// Stand-in for the host app's wallet: how a payment ended.
package com.yy.hiyo.wallet.base.pay.callback;

public interface IPayCallback<T> {
    void onSucceed(T data);

    void onFailed(int code, String msg);
}
