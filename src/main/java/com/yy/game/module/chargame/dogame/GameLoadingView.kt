/*
 * Loading screen for a game that shows its icon and name, a percentage label with a progress bar,
 * rotating tips and a close button. Set listener before calling bindGameInfo: tips are read from
 * listener.getTips() only at bind time, and close clicks go to the same listener. Once the view is
 * attached, the close icon is made visible after three seconds. On detach, the tips stop and that
 * pending reveal is cancelled. Every child lookup goes through findView, which caches views by id.
 */
package com.yy.game.module.chargame.dogame

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import com.yy.appbase.ui.widget.image.RoundConerImageView
import com.yy.base.imageloader.ImageLoader
import com.yy.base.imageloader.view.RecycleImageView
import com.yy.base.memoryrecycle.views.YYFrameLayout
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.ResourceUtils
import com.yy.game.R
import com.yy.game.wight.GameTipsView
import com.yy.hiyo.game.base.bean.GameInfo

class GameLoadingView(context: Context?) : YYFrameLayout(context) {

    /**
     * Created on the first findView call. It maps a view id to the result of findViewById, and a
     * null result is stored as well.
     */
    private var viewCache: HashMap<Int, View?>? = null
    var listener: Listener? = null

    init {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.N, this)
        val imgClose = findView(R.id.am) as RecycleImageView
        imgClose.setOnClickListener {
            listener?.onCloseClick()
        }
    }

    /**
     * Posted with a 3000 ms delay in onAttachedToWindow and removed in onDetachedFromWindow, so a
     * pending reveal is dropped once the view leaves the window.
     */
    private val showIconRunnable = Runnable {
        val imgClose = findView(R.id.am) as RecycleImageView
        imgClose.visibility = View.VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        YYTaskExecutor.postToMainThread(showIconRunnable, 3000)
    }

    fun setLoadPercent(percent: Int) {
        val tvLoading = findView(R.id.gI) as YYTextView
        // The number is passed to the label as text and to the bar unchanged. No clamping happens
        // here, so the bar's own range applies: 42 shows as "42" in the label and progress 42.
        tvLoading.text = String.format(ResourceUtils.getString(R.string.d), percent.toString())
        val pbUpdate = findView(R.id.H) as ProgressBar
        pbUpdate.progress = percent
    }

    /**
     * bind当前游戏信息
     */
    fun bindGameInfo(gameInfo: GameInfo) {
        ImageLoader.loadImage(findView(R.id.C) as RoundConerImageView, gameInfo.iconUrl)
        val tvGameName = findView(R.id.F) as YYTextView
        tvGameName.text = gameInfo.gname
        // Tips are set and started only if a listener exists at this moment, and null entries from
        // getTips() are dropped first.
        listener?.apply {
            (findView(R.id.gq) as GameTipsView).setTips(getTips().filterNotNull())
            (findView(R.id.gq) as GameTipsView).startTips()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (findView(R.id.gq) as GameTipsView).stopTips()
        YYTaskExecutor.removeRunnableFromMainThread(showIconRunnable)
    }

    fun findView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        // A cached null counts as a miss, so an id that is not found is searched again on every
        // call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    interface Listener {
        fun onCloseClick()

        fun getTips(): List<String?>
    }
}
