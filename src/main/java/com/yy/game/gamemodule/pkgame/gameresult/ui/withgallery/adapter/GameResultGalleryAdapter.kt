/*
 * Pager adapter that shows one center-cropped, rounded image per URL. updateUrls replaces the URL
 * list and refreshes the pager. Each page's image view also serves as that page's key object.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.yy.appbase.extensions.dp2Px
import com.yy.appbase.ui.widget.image.RoundImageView
import com.yy.base.imageloader.ImageLoader
import com.yy.game.R

class GameResultGalleryAdapter : PagerAdapter() {
    private val urls = arrayListOf<String>()

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the pager.
     */
    fun updateUrls(list: ArrayList<String>) {
        urls.clear()
        urls.addAll(list)
        this.notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ivPic = RoundImageView(container.context)
        container.addView(ivPic)
        ivPic.scaleType = ImageView.ScaleType.CENTER_CROP
        ivPic.setBorderRadius(8.dp2Px().toInt())
        ivPic.setCornerModel(true, true, false, false)
        ImageLoader.loadImage(ivPic, urls[position], R.drawable.bg_game_placeholder)
        // Returning the view itself as the key lets isViewFromObject match pages by equality and
        // lets destroyItem remove it directly.
        return ivPic
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is View) {
            container.removeView(obj)
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return urls.size
    }
}
