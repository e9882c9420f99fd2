// Stand-in for the host app's game service API (com.yy.hiyo.game.service.callback): hears of
// official-account unsubscribes.
package com.yy.hiyo.game.service.callback;

public interface IGameOfficialUnsubscribeListener {
    void onUnsubscribe(String subAccountId, String gameId);
}
