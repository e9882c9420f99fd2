/*
 * Reports the coin guide's show, item click and back events to HiidoStatis, all under one event id
 * and told apart by function_id.
 */
package com.yy.game.gamemodule.pkgame.gameresult.coin

import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

internal object CoinGuideReporter {

    fun reportShow() {
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023779").put("function_id", "coin_campaign_pop_show"))
    }

    fun reportClick(campaignId: String?) {
        // Only clicks carry campaign_id, which GuideItemClickListener fills with the tapped item's
        // gameId.
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023779").put("function_id", "coin_campaign_pop_click")
                .put("campaign_id", campaignId))
    }

    fun reportBack() {
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023779").put("function_id", "coin_campaign_pop_back"))
    }
}
