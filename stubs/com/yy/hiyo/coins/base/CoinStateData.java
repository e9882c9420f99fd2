// Stand-in for the host app's coins module: whether the user's country has gold coins.
package com.yy.hiyo.coins.base;

public class CoinStateData {
    private boolean goldCountry;

    public boolean isGoldCountry() {
        return goldCountry;
    }

    public void setGoldCountry(boolean goldCountry) {
        this.goldCountry = goldCountry;
    }
}
