/*
 * Shows a horizontal, bottom-docked strip of beauty filters for a video recorder and applies the
 * picked one. Construction inflates the layout, builds the adapter over dataList and starts
 * loadStickers. loadStickers fills the list from the sticker service with a "no filter" entry at
 * index 0, or shows a retry view on failure. A tap checks one item, unchecks the previous one,
 * removes any lut already applied and, for any index but 0, asks the sticker service for that
 * filter's path. selectedPosition and lutId carry the current choice between these calls, and
 * show/hide attach this view to a BasePanel in the given window.
 */
package com.yy.game.wight

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.ui.widget.status.LoadingStatusLayout
import com.yy.base.imageloader.ImageLoader
import com.yy.base.imageloader.view.RecycleImageView
import com.yy.base.logger.MLog
import com.yy.base.memoryrecycle.views.YYFrameLayout
import com.yy.base.memoryrecycle.views.YYRecyclerView
import com.yy.base.utils.SystemUtils
import com.yy.base.utils.json.JsonParser
import com.yy.framework.core.ui.BasePanel
import com.yy.framework.core.ui.DefaultWindow
import com.yy.game.R
import com.yy.hiyo.sticker.IStickerService
import com.yy.hiyo.sticker.StickerData
import com.yy.hiyo.sticker.StickerDataListener
import com.yy.hiyo.videorecord.IVideoRecord

class ArBeautyFilterPanel(mContext: Context, val videoRecord: IVideoRecord) : YYFrameLayout(mContext) {

    /**
     * Backing list of the adapter, so it is changed in place (clear/add) and never reassigned.
     * After a successful load, index 0 holds the blank no-filter entry.
     */
    private val dataList: ArrayList<StickerData> = arrayListOf()
    private var adapter: BaseQuickAdapter<StickerData, BaseViewHolder>? = null
    /**
     * Index in dataList of the last tapped item, used to uncheck it on the next tap; null until
     * the first tap.
     */
    private var selectedPosition: Int? = null
    /**
     * Id of the lut currently applied to videoRecord, so removeLut can take it off again; null
     * when none is applied. Set by applyLut once the recorder has added the lut.
     */
    private var lutId:Int? =null

    companion object {
        /**
         * Records the lut id on host so that a later removeLut or clearSelection can take it off
         * the recorder.
         */
        fun applyLut(host: ArBeautyFilterPanel, effectTagId: Int) {
            host.lutId = effectTagId
        }
    }
    /**
     * Loading indicator laid over the panel; loadStickers shows it and both service callbacks hide
     * it.
     */
    private val mLoadingStatusLayout by lazy {
        LoadingStatusLayout(mContext)
    }

    init {
        View.inflate(mContext, R.layout.constgame, this)
        findViewById<YYRecyclerView>(R.id.eE).apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        }
        addView(mLoadingStatusLayout)
        adapter = object : BaseQuickAdapter<StickerData, BaseViewHolder>(R.layout.protectedgame, dataList) {
            override fun convert(helper: BaseViewHolder, item: StickerData) {
                // Position 0 is the no-filter entry: it always gets the fixed drawable and no
                // label, and it is never drawn selected, whatever its isChecked holds.
                if (helper.adapterPosition == 0) {
                    ImageLoader.loadImage(helper.getView<RecycleImageView>(R.id.trygame), R.drawable.forgame)
                    helper.setText(R.id.bytegame, "")
                    helper.getView<YYFrameLayout>(R.id.newgame).isSelected = false
                } else {
                    // The label falls back to item.name when expendJson yields neither a localized
                    // nor a default name.
                    if (!TextUtils.isEmpty(getDisplayName(item.expendJson))) {
                        helper.setText(R.id.bytegame, getDisplayName(item.expendJson))
                    } else {
                        helper.setText(R.id.bytegame, item.name)
                    }
                    ImageLoader.loadImage(helper.getView<RecycleImageView>(R.id.trygame), item.thumb)
                    helper.getView<YYFrameLayout>(R.id.newgame).isSelected = item.isChecked ?: false
                }
            }
            // Reads expendJson such as {"name":{"en":"Warm","default":"Soft"}}: with language "en"
            // it returns "Warm", and with any other language it falls back to "Soft". A missing
            // "name" object or "default" key throws into the catch, so the result stays "".
            private fun getDisplayName(s: String?): String {
                var name = ""
                if (TextUtils.isEmpty(s)) {
                    return ""
                }
                try {

                    val jsonObject = JsonParser.obtainJSONObject(s)
                    val jsonObj = jsonObject.optJSONObject("name")
                    name = jsonObj.optString(SystemUtils.getLang())

                    if (TextUtils.isEmpty(name)) {
                        name = jsonObj.getString("default")
                    }
                } catch (e: Exception) {
                    MLog.error("StickerAdapter", e)
                }

                return name
            }
        }
        // A tap on the item that is already checked does nothing, so its lut is neither removed
        // nor fetched again.
        adapter?.setOnItemClickListener { _, _, position ->
            if (dataList[position].isChecked != null) {
                if(dataList[position].isChecked!!) return@setOnItemClickListener
            }

            // The new item is checked before the previous one is unchecked; the early return above
            // ensures the two positions differ.
            dataList[position].isChecked = true
            adapter?.notifyItemChanged(position)

            selectedPosition?.let {
                dataList[it].isChecked = false
                adapter?.notifyItemChanged(it)
            }
            // Any applied lut is removed before the new choice takes effect, so at most one lut
            // from this panel stays on the recorder.
            removeLut()
            selectedPosition = position
            // Index 0 means no filter, so after removing the lut nothing is fetched.
            if (position == 0) return@setOnItemClickListener
            val service = ServiceManagerProxy.getInstance().getService(IStickerService::class.java) as IStickerService
            // The filter is requested by the item's id, and the result goes to a
            // LutDownloadListener built with this panel.
            service.getBeautyPathByMaskId(dataList[position].id,LutDownloadListener(this))
        }
        findViewById<YYRecyclerView>(R.id.eE).setAdapter(adapter)

        // Retry control: it is shown only after a failed load, and tapping it reloads.
        findViewById<View>(R.id.ca).setOnClickListener {
            loadStickers()
        }

        loadStickers()
    }

    private var panel: BasePanel? = null
    private var window: DefaultWindow? = null
    private fun loadStickers() {
        mLoadingStatusLayout.visibility = View.VISIBLE
        // The retry control stays hidden while the request is pending; fail shows it again.
        findViewById<View>(R.id.ca).visibility = View.GONE
        (ServiceManagerProxy.getInstance().getService(IStickerService::class.java) as IStickerService).requestBeautyFilterData(object : StickerDataListener {
            override fun fail(code: Int) {
                mLoadingStatusLayout.visibility = View.GONE
                findViewById<View>(R.id.ca).visibility = View.VISIBLE
                MLog.error("ArBeautyFilterPanel", "$code")
            }

            override fun success(dataList: List<StickerData>) {
                mLoadingStatusLayout.visibility = View.GONE
                this@ArBeautyFilterPanel.dataList.clear()
                // The first entry stands for "no filter"
                this@ArBeautyFilterPanel.dataList.add(StickerData())
                this@ArBeautyFilterPanel.dataList.addAll(dataList)
                // The whole list is redrawn because every position may have changed.
                adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Takes the recorded lut off videoRecord and clears lutId, so a second call removes nothing.
     */
    fun removeLut(){
        if(lutId != null){
            videoRecord.removeLuts(lutId!!)
            lutId = null
        }
    }

    fun show(window: DefaultWindow?) {
        this.window = window
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // One panel is built per show/hide cycle: hide drops it, so the next show builds a fresh
        // one with new bottom show and hide animations.
        if (null == panel) {
            panel = BasePanel(context)
            val bottomShowAnimation = panel!!.createBottomShowAnimation()
            this.panel!!.setShowAnim(bottomShowAnimation)
            val hideAnimation = panel!!.createBottomHideAnimation()
            this.panel!!.setHideAnim(hideAnimation)
        }
        // Content and params are set on every show, and the params keep the strip full width at
        // the bottom of the window.
        panel!!.setContent(this,params)
        window?.panelLayer?.showPanel(panel, true)
    }

    fun hide(window: DefaultWindow?) {
        // Does nothing if show was never called or if hide already ran.
        if(panel != null) {
            window?.panelLayer?.hidePanel(panel, true)
            panel = null
        }

    }

    fun clearSelection(){
        // Unchecks the last chosen item and redraws the list, then removes any applied lut.
        selectedPosition?.let {
            dataList[it].isChecked = false
            adapter?.notifyDataSetChanged()
        }
        removeLut()
    }
}
