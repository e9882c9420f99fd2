/*
 * Bottom panel that shows a recommended channel picture with an optional description, then enters
 * that channel when the panel finishes hiding. show keeps a weak reference to the host window and
 * loads the picture by URL. It displays the panel only once the bitmap is ready, and installs a
 * listener whose onPanelHidden calls enterChannel. Clicks hide the panel through the window's
 * panelLayer. Whether hiding also enters the channel depends on whether that listener is still set
 * at that moment. Each display and each click reports an analytics event.
 */
package com.yy.game.growth

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.yy.appbase.extensions.setGone
import com.yy.appbase.extensions.setVisible
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.imageloader.ImageLoader
import com.yy.base.imageloader.view.RecycleImageView
import com.yy.base.logger.MLog
import com.yy.base.memoryrecycle.views.YYImageView
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.base.utils.ColorUtils
import com.yy.base.utils.ResolutionUtils
import com.yy.base.utils.ResourceUtils
import com.yy.framework.core.ui.AbstractWindow
import com.yy.framework.core.ui.BasePanel
import com.yy.framework.core.ui.DefaultWindow
import com.yy.game.R
import com.yy.hiyo.channel.base.EnterParam
import com.yy.hiyo.channel.base.IRoomService
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis
import java.lang.ref.WeakReference

/**
 * 游戏推荐频道panel
 */
class GameGuideChannelPanel(context: Context) : BasePanel(context) {
    /**
     * Weak, so the panel does not keep the window alive; hide calls do nothing before show has run
     * or once the window is collected.
     */
    private var windowRef: WeakReference<DefaultWindow?>? = null
    private val tag = "GameGuideChannelPanel"

    init {
        showAnim = createBottomShowAnimation()
        hideAnim = createBottomHideAnimation()

        val view = LayoutInflater.from(context).inflate(R.layout.e, null)
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT)
        setContent(view, lp)
        view.setOnClickListener { }
        view.findViewById<YYImageView>(R.id.aP)?.setOnClickListener {
            // Closing drops the listener first, so hiding does not enter the channel.
            setListener(null)
            windowRef?.get()?.run { panelLayer?.run { hidePanel(this@GameGuideChannelPanel, true) } }
            HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023771").put("function_id", "home_channel_pop_close_click"))
        }
        // Replaces the empty listener set above. Unlike the aP handler, this one keeps the panel
        // listener, so the hide ends in onPanelHidden and enterChannel.
        view.setOnClickListener {
            windowRef?.get()?.run { panelLayer?.run { hidePanel(this@GameGuideChannelPanel, true) } }
            HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023771").put("function_id", "home_channel_pop_creat_click"))
        }
    }

    fun show(window: AbstractWindow, data: RecommendChannelInfo) {
        // Other window types are ignored, so no picture is loaded and no listener is set.
        if (window !is DefaultWindow) {
            return
        }

        windowRef = WeakReference(window)

        // 加载图片
        ImageLoader.loadBitmap(window.context, data.picUrl,
            object : ImageLoader.BitmapLoadListener {
                override fun onLoadFailed(e: Exception?) {
                    MLog.error(tag, "show fail, load ${data.picUrl} fail", e)
                }

                override fun onResourceReady(bitmap: Bitmap?) {
                    if (bitmap != null) {
                        try {
                            val w = bitmap.width
                            val h = bitmap.height
                            val screenWidth = ResolutionUtils.getScreenWidth()
                            // The height keeps the bitmap's aspect ratio at full screen width: a
                            // 600x300 bitmap on a 1080-pixel screen gets 1080x540. A zero width
                            // throws ArithmeticException, which the catch below logs, and the
                            // panel stays hidden.
                            val screenHeight = screenWidth * h / w

                            // 按屏幕宽度缩放图片大小
                            val logoIv = findViewById<RecycleImageView?>(R.id.aO)
                            // If aO is not found, params is null and nothing is resized.
                            val params: ViewGroup.LayoutParams? = logoIv?.layoutParams
                            params?.width = screenWidth
                            params?.height = screenHeight
                            findViewById<RecycleImageView?>(R.id.aO)?.setLayoutParams(params)
                            findViewById<RecycleImageView?>(R.id.aO)?.setImageBitmap(bitmap)

                            // 隐藏介绍或更新介绍
                            val desc = data.txt
                            // Null and empty text both hide gE; otherwise the text colour comes
                            // from data.color, with R.color.chargame passed as the default.
                            if (desc.isNullOrEmpty()) {
                                findViewById<YYTextView?>(R.id.gE)?.run { setGone() }
                            } else {
                                findViewById<YYTextView?>(R.id.gE)?.run { setVisible() }
                                findViewById<YYTextView?>(R.id.gE)?.text = desc
                                findViewById<YYTextView?>(R.id.gE)?.setTextColor(ColorUtils.parseColor(data.color, ResourceUtils.getColor(R.color.chargame)))
                            }

                            // 显示页面
                            window.panelLayer.showPanel(this@GameGuideChannelPanel, true)
                            HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023771").put("function_id", "home_channel_pop_show"))
                        } catch (e: Exception) {
                            MLog.error(tag, "show fail", e)
                        }
                    }
                }
            })

        // Set on each show call, replacing the previous listener; it runs on every hide unless a
        // click has cleared it first.
        setListener(object : BasePanel.IPanelListener {
            override fun onPanelShow(panel: BasePanel?, animated: Boolean) {}
            override fun onPanelShown(panel: BasePanel?) {}
            override fun onPanelHide(panel: BasePanel?, animated: Boolean) {}
            override fun onPanelHidden(panel: BasePanel?) {
                enterChannel(data)
            }
        })
    }

    private fun enterChannel(data: RecommendChannelInfo) {
        try {
            // A null room id or password becomes an empty string instead of stopping the call; any
            // exception from building the param or entering the room is logged and swallowed.
            val param = EnterParam.of(data.roomId ?: "").entry(1)
                .isBackToList(true).pwdToken(data.password ?: "").joinMemberFrom("0").build()
            ServiceManagerProxy.getService(IRoomService::class.java).enterRoom(param)
        } catch (e: Exception) {
            MLog.error(tag, "openChannel error", e)
        }
    }

}
