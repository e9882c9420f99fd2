// Stand-in for the host app's game service API (com.yy.hiyo.game.service): the answer to an
// official-account subscribe.
package com.yy.hiyo.game.service;

public interface SubscribeOfficialMsgCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
