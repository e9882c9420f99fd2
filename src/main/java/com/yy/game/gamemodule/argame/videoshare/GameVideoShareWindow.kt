/*
 * Builds the game video share screen on DefaultWindow by adding the inflated layout to baseLayer
 * and wiring each control to a listener that forwards to the shared GameVideoShareCallbacks.
 * Callers then drive it through setters for the cover image, channel list, play-status icon,
 * progress text and status layout. The play-status icon shares one hide Runnable on the main
 * thread, so repeated timed shows restart its countdown.
 */
package com.yy.game.gamemodule.argame.videoshare

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yy.appbase.ui.widget.image.RoundConerImageView
import com.yy.appbase.ui.widget.status.CommonStatusLayout
import com.yy.base.imageloader.ImageLoader
import com.yy.base.imageloader.view.RecycleImageView
import com.yy.base.memoryrecycle.views.YYImageView
import com.yy.base.memoryrecycle.views.YYRecyclerView
import com.yy.base.memoryrecycle.views.YYRelativeLayout
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.ResolutionUtils
import com.yy.framework.core.ui.DefaultWindow
import com.yy.game.R
import com.yy.game.gamemodule.argame.GameVideoShareCallbacks
import com.yy.hiyo.mvp.base.SimpleLifeCycleOwner
import com.yy.hiyo.share.base.BaseShareChannel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Description: 游戏视频分享窗口
 */
class GameVideoShareWindow(context: Context, callback: GameVideoShareCallbacks) : DefaultWindow(context, callback, "GameVideoShareWindow") {

    /**
     * Holds the channels shown in rvShareChannels; setShareChannels replaces its items as a whole.
     */
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * Looked up on each read, so it returns whatever view currently has id previewContiner.
     */
    val previewContainer: YYRelativeLayout
        get() = findViewById(R.id.previewContiner)
    val lifeCycleOwner: SimpleLifeCycleOwner = SimpleLifeCycleOwner.of(this)
    /**
     * Kept as a single instance so that removeRunnableFromMainThread can cancel a hide posted
     * earlier.
     */
    private val hideIconRunnable: Runnable


    init {
        // Inflated with a null root, so the XML root's layout attributes are not applied and
        // baseLayer.addView supplies default params.
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_game_video_share_window, null)
        adapter.register(BaseShareChannel::class.java, ShareChannelBinder(callback))
        baseLayer.addView(contentView)

        findViewById<YYRecyclerView>(R.id.rvShareChannels).addItemDecoration(ItemSpacingDecoration())
        findViewById<YYRecyclerView>(R.id.rvShareChannels).adapter = adapter
        findViewById<View>(R.id.btnShare).setOnClickListener(ShareButtonClickListener(callback))
        findViewById<YYImageView>(R.id.ivBack).setOnClickListener(BackClickListener(callback))
        findViewById<RoundConerImageView>(R.id.ivCover).setOnClickListener(CoverClickListener(callback))
        findViewById<RecycleImageView>(R.id.iconPlayStatus).setOnClickListener(PlayStatusClickListener(callback))

        hideIconRunnable = object : Runnable {
            override fun run() {
                findViewById<RecycleImageView>(R.id.iconPlayStatus).visibility = View.GONE
            }
        }
    }
    /**
     * A null url leaves the current cover unchanged.
     */
    fun setIconImage(url: String?) {
        url?.run {
            ImageLoader.loadImage(findViewById<RoundConerImageView>(R.id.ivCover), this)
        }
    }

    fun setShareChannels(shareChannels: MutableList<BaseShareChannel>) {
        adapter.items = shareChannels
        adapter.notifyDataSetChanged()
    }

    /**
     * True shows the timed icon and schedules it to hide; false shows the static icon and does not
     * schedule a hide.
     */
    fun setPlayStatusVisible(visible: Boolean) {
        if (visible) {
            showPlayStatusTimed()
        } else {
            showPlayStatusStatic()
        }
    }

    private fun showPlayStatusTimed() {
        findViewById<RecycleImageView>(R.id.iconPlayStatus).visibility = View.VISIBLE
        // Cancelling the pending hide first means a second call within the delay restarts the 3000
        // countdown instead of hiding early.
        YYTaskExecutor.removeRunnableFromMainThread(hideIconRunnable)
        findViewById<RecycleImageView>(R.id.iconPlayStatus)?.run {
            ImageLoader.loadImage(this, R.drawable.icon_play_status_timed)
        }
        YYTaskExecutor.postToMainThread(hideIconRunnable, 3000)
    }

    private fun showPlayStatusStatic() {
        findViewById<RecycleImageView>(R.id.iconPlayStatus).visibility = View.VISIBLE
        findViewById<RecycleImageView>(R.id.iconPlayStatus)?.run {
            ImageLoader.loadImage(this, R.drawable.icon_play_status_static)
        }
    }

    /**
     * Shows layoutLoading and writes the progress as text, e.g. 45 becomes "45 %"; the background
     * is cleared on every call.
     */
    fun setLoadingProgress(progress: Int) {
        findViewById<View>(R.id.layoutLoading).visibility = View.VISIBLE
        findViewById<View>(R.id.layoutLoading).findViewById<YYTextView>(R.id.tvProgress).text = "$progress %"
        findViewById<View>(R.id.layoutLoading).background = null
    }

    fun hideLoading() {
        findViewById<View>(R.id.layoutLoading).visibility = View.GONE
    }

    /**
     * Acts on statusLayout, which is separate from the layoutLoading progress overlay.
     */
    fun showLoading() {
        findViewById<CommonStatusLayout>(R.id.statusLayout)?.showLoading()
    }

    fun hideAllStatus() {
        findViewById<CommonStatusLayout>(R.id.statusLayout)?.hideAllStatus()
    }

    inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

        /**
         * Only items after the first get a left gap, so spacing falls between items: position 0
         * gets 0, and positions 1 and up get dip2Px(20f).
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val pos = parent.getChildAdapterPosition(view)
            if (pos != 0) {
                outRect.left = ResolutionUtils.dip2Px(20f)
            }
        }
    }
}
