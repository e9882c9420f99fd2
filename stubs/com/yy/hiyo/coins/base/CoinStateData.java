// Stand-in for the host app's coins module: whether the user's country has gold coins, and the
// user's game coins. The coin server is not rebuilt: both are read from SettingFlags
// ("coins_gold_country", "coins_game_coins") when the state is made.
package com.yy.hiyo.coins.base;

import com.yy.base.utils.SettingFlags;

public class CoinStateData {
    private boolean goldCountry = SettingFlags.getBoolean("coins_gold_country", false);
    public long gameCoinCount = SettingFlags.getLongValue("coins_game_coins");

    public long getGameCoinCount() {
        return gameCoinCount;
    }

    public boolean isGoldCountry() {
        return goldCountry;
    }
}
