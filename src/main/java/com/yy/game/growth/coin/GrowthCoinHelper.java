package com.yy.game.growth.coin;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.logger.MLog;
import com.yy.hiyo.coins.base.ICoinsService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Coin checks of the growth experiments. */
public class GrowthCoinHelper {
    /**
     * Tells the callback whether the user has game coins now (a game's coins are the user's game
     * coins); with log the count is logged.
     */
    public static void checkCoins(String gid, boolean log, Function1<Boolean, Unit> callback) {
        ICoinsService coins = ServiceManagerProxy.getService(ICoinsService.class);
        // With no coins service registered, the count is 0, so the callback gets false.
        long count = coins == null ? 0L : coins.coinStateData().getGameCoinCount();
        if (log) {
            MLog.info("GrowthCoinHelper", "gid %s coins %d", gid, count);
        }
        // The callback runs synchronously on the caller's thread, and a zero count reports false.
        callback.invoke(count > 0);
    }
}
