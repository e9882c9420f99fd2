/*
 * Decides whether to show the coin guide dialog and holds the activities it lists.
 * fetchCoinActivities fills guideItems through CoinActivitiesCallback, so the guide is skipped
 * until a fetch succeeds. showGuideIfNeeded either shows GuideDialog, which finishes the guide
 * itself, or calls onGuideDone at once.
 */
package com.yy.game.gamemodule.pkgame.gameresult.coin

import com.yy.appbase.service.IWebService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.utils.SettingFlags
import com.yy.base.utils.TimeUtils
import com.yy.framework.core.ui.dialog.frame.DialogLinkManager
import com.yy.hiyo.coins.base.CoinActivityInfo
import com.yy.hiyo.coins.base.ICoinsService

object CoinGuideManager {

    internal val guideItems: MutableList<CoinActivityInfo> = mutableListOf()

    /**
     * For example, 2500 coins, no stored visit flag, no show yet today and a show count of 2 pass
     * every gate; the count then becomes 3, so later calls skip the dialog.
     */
    fun showGuideIfNeeded(show: Boolean, dialogLinkManager: DialogLinkManager, callback: GuideCallback) {
        if (show) {
            val serviceManager = ServiceManagerProxy.getServiceManager()
            val coinService = serviceManager?.getService(ICoinsService::class.java)
            // A missing service counts as 0 coins, which fails the 2000 check.
            val coin = coinService?.coinStateData()?.gameCoinCount ?: 0L
            if (coin >= 2000) {
                val webService = ServiceManagerProxy.getServiceManager()?.getService(IWebService::class.java)
                val isVisitedBeforeStr = webService?.getWebStorageValue("hago_coin_visited")
                // A missing web service or an empty value reads as "0", meaning not visited.
                var visiteBefore = if (isVisitedBeforeStr.isNullOrEmpty()) "0" else isVisitedBeforeStr
                val visited = visiteBefore.toInt()
                if (visited <= 0) {
                    val guideShowTime = SettingFlags.getLongValue("last_show_coin_game_guide_time")
                    if (guideShowTime <= 0 || !TimeUtils.isSameDay(guideShowTime, System.currentTimeMillis())) {
                        val showTimes = SettingFlags.getIntValue("has_show_coin_game_guide_times")
                        if (showTimes < 3 && guideItems.size > 0) {
                            val dialog = GuideDialog(guideItems, callback)
                            dialogLinkManager.showDialog(dialog)
                            CoinGuideReporter.reportShow()

                            SettingFlags.setLongValue("last_show_coin_game_guide_time", System.currentTimeMillis())
                            SettingFlags.setIntValue("has_show_coin_game_guide_times", showTimes + 1)
                            // Skips onGuideDone here, because the dialog calls it when closed or
                            // when an item is tapped.
                            return
                        }
                    }
                }
            }
        }
        callback.onGuideDone()
    }

    fun fetchCoinActivities() {
        val coinService = ServiceManagerProxy.getServiceManager()?.getService(ICoinsService::class.java)
        coinService?.getCoinActivities("coinGame", CoinActivitiesCallback())
    }

}
