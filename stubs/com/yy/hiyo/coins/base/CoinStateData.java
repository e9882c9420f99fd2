// Stand-in for the host app's coin module (com.yy.hiyo.coins.base): the user's coin balance.
package com.yy.hiyo.coins.base;

public class CoinStateData {
    public long gameCoinCount;

    public long getGameCoinCount() {
        return gameCoinCount;
    }
}
