/*
 * Receives the coin activity list and stores it in CoinGuideManager.guideItems, which is the list
 * the guide dialog is built from.
 */
package com.yy.game.gamemodule.pkgame.gameresult.coin

import com.yy.appbase.callback.ICommonCallback
import com.yy.appbase.extensions.TAG
import com.yy.base.logger.MLog
import com.yy.hiyo.coins.base.CoinActivityInfo

internal class CoinActivitiesCallback : ICommonCallback<List<CoinActivityInfo>> {
    /**
     * Only logs, so guideItems keeps whatever an earlier success stored.
     */
    override fun onFail(errCode: Int, msg: String?, vararg ext: Any?) {
        MLog.error(TAG, "getCoinActivities error,msg:$msg, erroCode:$errCode")
    }

    override fun onSuccess(list: List<CoinActivityInfo>?, vararg ext: Any?) {
        MLog.debug(TAG, "requestCoinActivies result:$list")
        // A non-null list replaces the stored items wholesale, and a null list leaves them as they
        // were.
        list?.run {
            CoinGuideManager.guideItems.clear()
            CoinGuideManager.guideItems.addAll(list)
        }
    }
}
