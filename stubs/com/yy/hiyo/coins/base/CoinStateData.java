// Stand-in for the host app's coins module: whether the user's country has gold coins, and the
// user's game coins.
package com.yy.hiyo.coins.base;

public class CoinStateData {
    private boolean goldCountry;
    public long gameCoinCount;

    public long getGameCoinCount() {
        return gameCoinCount;
    }

    public void setGameCoinCount(long count) {
        gameCoinCount = count;
    }

    public boolean isGoldCountry() {
        return goldCountry;
    }
}
