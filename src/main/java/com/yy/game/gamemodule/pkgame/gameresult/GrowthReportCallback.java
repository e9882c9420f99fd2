/*
 * On a coin refresh event, checks growth coins for the current game, and when that check calls
 * back, asks the controller to refresh its coin display whatever hasCoins is.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.base.utils.StringUtils;
import com.yy.game.gamemodule.pkgame.gameresult.coin.CoinRefreshListener;
import com.yy.game.growth.coin.GrowthCoinHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class GrowthReportCallback implements CoinRefreshListener {

    final GameResultWindowController view;

    GrowthReportCallback(GameResultWindowController view) {
        this.view = view;
    }

    @Override
    public void onCoinRefresh() {
        String gid = "";
        if (view.roomProvider != null && view.roomProvider.getResultData() != null) {
            gid = view.roomProvider.getResultData().getGameID();
        }
        // The result data's game id is preferred; an empty one, or a missing provider or result,
        // falls back to the controller's defaultGameId.
        if (StringUtils.isEmpty(gid)) {
            gid = view.defaultGameId;
        }
        GrowthCoinHelper.checkCoins(gid, false, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean hasCoins) {
                view.refreshCoins();
                return null;
            }
        });
    }
}
