package com.yy.game.gamemodule.pkgame.gameresult.coin

import android.app.Dialog
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.yy.appbase.service.IWebService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.hiyo.coins.base.CoinActivityInfo

/**
 * Opens the tapped activity's page and closes the dialog.
 */
internal class GuideItemClickListener(private val items: List<CoinActivityInfo>, private val dialog: Dialog) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter:BaseQuickAdapter<*, *>?, view:View?, position:Int) {
        ServiceManagerProxy.getService(IWebService::class.java).loadUrl(items[position].jumpUrl, "")
        CoinGuideReporter.reportClick(items[position].gameId)
        // Dismissing here does not call onGuideDone, so the caller is only told when the action or
        // close view is tapped.
        dialog.dismiss()
    }

}
