/*
 * Handles a tap on a coin guide row for GuideDialog, using positions from the same list the
 * adapter shows.
 */
package com.yy.game.gamemodule.pkgame.gameresult.coin

import android.app.Dialog
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.yy.appbase.service.IWebService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.hiyo.coins.base.CoinActivityInfo

/**
 * Opens the tapped activity's page, closes the dialog and finishes the guide.
 */
internal class GuideItemClickListener(private val items: List<CoinActivityInfo>, private val dialog: Dialog, private val callback: GuideCallback) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter:BaseQuickAdapter<*, *>?, view:View?, position:Int) {
        // items must be the list the adapter was given, or position picks the wrong activity; the
        // page opens with an empty second argument.
        ServiceManagerProxy.getService(IWebService::class.java).loadUrl(items[position].jumpUrl, "")
        CoinGuideReporter.reportClick(items[position].gameId)
        dialog.dismiss()
        callback.onGuideDone()
    }

}
