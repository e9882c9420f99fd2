package com.yy.game.gamemodule.pkgame.gameresult.coin;

/** Hears that the user's coins may have changed. */
public interface CoinRefreshListener {
    /**
     * It carries no amount, so a listener must fetch the current coins itself.
     */
    void onCoinRefresh();
}
