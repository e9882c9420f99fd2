// Stand-in for the game SDK's callback (com.yy.hago.gamesdk.interfaces): the answer of one SDK
// call, its data or an error code with a message.
package com.yy.hago.gamesdk.interfaces;

public interface ICommonCallback<T> {
    void onSuccess(T data);

    void onError(int code, String msg);
}
