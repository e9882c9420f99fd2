/*
 * Cloud game loading screen built on GameLoadingPage. initView inflates the layout into the page.
 * bindGameInfo then shows the cover and name, loads a loading SVGA that starts animating once
 * loaded, and flips tips every five seconds. stopLoading halts the animation and the flipping, and
 * updateProgress moves the progress bar. mView is lateinit, so calling any of these before
 * initView throws.
 */
package com.yy.game.gamemodule.cloudgame

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ViewFlipper
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.appbase.ui.widget.image.RoundConerImageView
import com.yy.base.imageloader.ImageLoader
import com.yy.base.logger.MLog
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.framework.core.ui.svga.ISvgaLoadCallback
import com.yy.game.DR
import com.yy.game.R
import com.yy.game.module.gameroom.ui.GameLoadingPage
import com.yy.hiyo.dyres.api.DyResLoader
import com.yy.hiyo.game.base.bean.GameInfo

/**
 * Description:
 * 云游戏 loading 页
 */
class CloudGameLoadingPage(context: Context) : GameLoadingPage(context) {
    companion object {
        private const val TAG = "CloudGameLoadingPage"
    }

    private lateinit var mView: View
    override fun initView(context: Context?) {
        // The view is inflated without attaching, then added with match-parent params so it fills
        // the page whatever the layout root declares.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_cloud_game_loading_page, this, false)
        addView(mView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun stopLoading() {
        // 停止svga和提示滚动
        mView.findViewById<SVGAImageView>(R.id.svgaLoading).stopAnimation()
        mView.findViewById<ViewFlipper>(R.id.vfTips).stopFlipping()
    }

    override fun resetLoading() {
    }

    override fun bindGameInfo(info: GameInfo?) {
        // 游戏封面
        val ivGame = mView.findViewById<RoundConerImageView>(R.id.ivGame)
        // The double-bang means a null info throws here before anything is bound.
        ImageLoader.loadImage(ivGame, info!!.iconUrl)
        // 游戏名称
        val tvGameName = mView.findViewById<YYTextView>(R.id.tvGameName)
        tvGameName.text = info.gname
        // loading svga
        val svgaImageView = mView.findViewById<SVGAImageView>(R.id.svgaLoading)
        DyResLoader.loadSvga(svgaImageView, DR.game_queue_loading, object : ISvgaLoadCallback {
            override fun onFailed(e: Exception?) {
                MLog.error(TAG, "CloudGameLoadingPage svga load error, " + e?.message)
            }

            // The animation only starts after the SVGA resource has loaded; on failure the image
            // stays still and only an error is logged.
            override fun onFinished(svgaVideoEntity: SVGAVideoEntity?) {
                val svgaImageView = mView.findViewById<SVGAImageView>(R.id.svgaLoading)
                svgaImageView.findViewById<SVGAImageView>(R.id.svgaLoading).startAnimation()
            }
        })
        // 游戏提示滚动
        mView.findViewById<ViewFlipper>(R.id.vfTips).flipInterval = 5000
        mView.findViewById<ViewFlipper>(R.id.vfTips).startFlipping()
    }

    override fun onRecycle() {
    }

    /**
     * The bar is looked up from the page itself, and the Long is truncated to Int before it is
     * set.
     */
    override fun updateProgress(progress: Long) {
        val progressBar = findViewById<ProgressBar>(R.id.loadingProgress)
        progressBar.progress = progress.toInt()
    }

}
