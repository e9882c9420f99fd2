/*
 * Binds each coin activity to a list row, loading its coverUrl with ImageLoader and showing its
 * activityName.
 */
package com.yy.game.gamemodule.pkgame.gameresult.coin

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yy.base.imageloader.ImageLoader
import com.yy.base.imageloader.view.RecycleImageView
import com.yy.game.R
import com.yy.hiyo.coins.base.CoinActivityInfo

/**
 * datas is handed to BaseQuickAdapter as the backing list.
 */
internal class GuideItemAdapter(private var datas: List<CoinActivityInfo>) : BaseQuickAdapter<CoinActivityInfo, BaseViewHolder>(R.layout.l, datas){

    override fun convert(helper: BaseViewHolder, item: CoinActivityInfo?) {
        // A null item binds nothing.
        item?.run {
            val image = helper.getView<RecycleImageView>(R.id.bq)
            val tvDesc = helper.getView<TextView>(R.id.hg)
            ImageLoader.loadImage(image, coverUrl)
            tvDesc.text = activityName
        }
    }

}
