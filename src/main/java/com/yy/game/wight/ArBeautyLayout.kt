/*
 * Hosts the recording controls and wires them to three panels that change the IVideoRecord. These
 * are a sticker panel obtained from the video record service, an ArBeautyFilterPanel for filters
 * and an EffectBeautyPanel for beauty and thin-face levels. Each panel is created lazily on first
 * use and shown in defaultWindow. initViews must run before the controls respond: it inflates the
 * layout, hooks up the buttons and seeds the beauty sliders from the recorder's current values.
 */
package com.yy.game.wight

import android.content.Context
import android.view.LayoutInflater
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.memoryrecycle.views.YYRelativeLayout
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.framework.core.ui.DefaultWindow
import com.yy.game.R
import com.yy.hiyo.videorecord.IStickerPanel
import com.yy.hiyo.videorecord.IVideoRecord
import com.yy.hiyo.videorecord.IVideoRecordService

class ArBeautyLayout(context: Context, val videoRecord: IVideoRecord, val defaultWindow: DefaultWindow) : YYRelativeLayout(context) {

    private val mIStickerPanel: IStickerPanel by lazy {
        (ServiceManagerProxy.getInstance().getService(IVideoRecordService::class.java) as IVideoRecordService).getStickerView(videoRecord,context)
    }

    private val mArBeautyFilterPanel by lazy {
        ArBeautyFilterPanel(context,videoRecord)
    }

    /**
     * Slider progress is sent to the recorder as a fraction, so 35 becomes 0.35f for changeBeauty
     * or changeThinFace; the shown and hidden callbacks do nothing.
     */
    private val mBeautyPanel by lazy {
        val panel = EffectBeautyPanel(context)
        panel.setListener(object : BeautyPanelListener {
            override fun onPanelShown() {

            }

            override fun onPanelHidden() {
            }

            override fun onBeautyProgressChanged(progress: Int) {
                videoRecord.changeBeauty(progress.toFloat()/100)

            }

            override fun onThinFaceProgressChanged(progress: Int) {
                videoRecord.changeThinFace(progress.toFloat()/100)

            }
        })
        panel
    }

    fun showBeautyPanel(){
        // Prevents showing the beauty panel again while it is already showing.
        if(!mBeautyPanel.isShowing){
            defaultWindow.panelLayer.showPanel(mBeautyPanel,true)
        }
    }

    fun hideBeautyPanel(){
        defaultWindow.panelLayer.hidePanel(mBeautyPanel,true)
    }

    fun showStickerPanel(){
        mIStickerPanel.showPanel(defaultWindow)
    }
    fun hideStickerPanel(){
        mIStickerPanel.hidePanel(defaultWindow)
    }

    fun showFilterPanel(){
        mArBeautyFilterPanel.show(defaultWindow)
    }

    fun hideFilterPanel(){
        mArBeautyFilterPanel.hide(defaultWindow)
    }

    fun initViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.f, this)
        view.findViewById<YYTextView>(R.id.gO).setOnClickListener {
            videoRecord.switchCamera()
        }
        view.findViewById<YYTextView>(R.id.gJ).setOnClickListener {
            mIStickerPanel.showPanel(defaultWindow)
        }
        // The slider maximum comes from the service's getMaxBeauty. The current value is the
        // recorder's level times 100 when that level lies in (0, 1], so 0.42 gives 42; any other
        // level gives 0.
        mBeautyPanel.setBeautyProgress((ServiceManagerProxy.getInstance().getService(IVideoRecordService::class.java) as IVideoRecordService).getMaxBeauty().toInt(), if(videoRecord.getCurBeauty() >0 && videoRecord.getCurBeauty() <=1.0) (videoRecord.getCurBeauty()*100).toInt() else 0)

        // Same mapping for thin face, with the maximum from getMaxThinFace, so a level of 0.5
        // gives 50.
        mBeautyPanel.setThinFaceProgress((ServiceManagerProxy.getInstance().getService(IVideoRecordService::class.java) as IVideoRecordService).getMaxThinFace().toInt(), if(videoRecord.getCurThinFace() >0 && videoRecord.getCurThinFace() <=1.0) (videoRecord.getCurThinFace()*100).toInt() else 0)

        // This button is looked up null-safely and gets a listener only if the inflated layout
        // contains it.
        view.findViewById<YYTextView>(R.id.gD)?.let { tv ->
            tv.setOnClickListener {
                if(!mBeautyPanel.isShowing){
                    defaultWindow.panelLayer.showPanel(mBeautyPanel,true)
                }
            }
        }
        view.findViewById<YYTextView>(R.id.gF).setOnClickListener {
            mArBeautyFilterPanel.show(defaultWindow)

        }
    }

    /**
     * Clears the filter selection, which also removes its lut, then lets the sticker panel reset
     * its own state.
     */
    fun resetState() {
        mArBeautyFilterPanel.clearSelection()
        mIStickerPanel.resetState()
    }
}
