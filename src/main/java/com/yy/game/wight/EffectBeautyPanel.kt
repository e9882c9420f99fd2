/*
 * Builds the panel from a layout inflated once and pins it to the bottom of its parent with slide
 * animations. Seek bar seek_bar_case drives beauty callbacks and seek_bar_charge drives thin-face
 * callbacks. Window attach and detach are reported as shown and hidden. Call setListener before
 * setting progress or showing the panel, because events raised while the listener is null are
 * dropped.
 */
package com.yy.game.wight

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar

import com.yy.base.utils.ResolutionUtils
import com.yy.framework.core.ui.BasePanel
import com.yy.game.R
import com.yy.hiyo.videoeffect.widget.InheritedSeekBar

/**
 * Bottom-aligned panel, 130 dp tall, with two seek bars whose changes are forwarded to a
 * BeautyPanelListener.
 */
class EffectBeautyPanel(context: Context) : BasePanel(context) {

    private val contentView: View = inflate(context, R.layout.effect_beauty_panel, null)
    private var listener: BeautyPanelListener? = null

    init {
        setContent(contentView)
        // This must run after setContent: the view is inflated with no parent, so it has no layout
        // params until then. The cast fails if the params are not RelativeLayout params.
        val layParams = contentView.layoutParams as RelativeLayout.LayoutParams
        layParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 130 dp is converted to pixels for the current screen density.
        layParams.height = ResolutionUtils.dip2Px(130f)
        layParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        contentView.layoutParams = layParams
        setShowAnim(createBottomShowAnimation())
        setHideAnim(createBottomHideAnimation())

        findViewById<InheritedSeekBar>(R.id.seek_bar_case)?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Forwarded for every change, including ones set from code through
                // setBeautyProgress, since fromUser is not checked.
                listener?.onBeautyProgressChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })


        // Like the beauty bar, every change is forwarded whether or not the user made it.
        findViewById<InheritedSeekBar>(R.id.seek_bar_charge)?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                listener?.onThinFaceProgressChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // On API 22 and below the seek bars wrap their content height
            val beautyParams: ViewGroup.LayoutParams? = findViewById<InheritedSeekBar>(R.id.seek_bar_case)?.layoutParams
            if (beautyParams != null) {
                beautyParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The params are assigned back so the view requests a new layout; changing the
                // height field alone does not do that.
                findViewById<InheritedSeekBar>(R.id.seek_bar_case)?.layoutParams = beautyParams
            }

            val thinFaceParams: ViewGroup.LayoutParams? = findViewById<InheritedSeekBar>(R.id.seek_bar_charge)?.layoutParams
            if (thinFaceParams != null) {
                thinFaceParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<InheritedSeekBar>(R.id.seek_bar_charge)?.layoutParams = thinFaceParams
            }
        }
    }

    /**
     * "Shown" here means attached to a window, which happens before the show animation finishes.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listener?.onPanelShown()
    }

    /**
     * Detaching, not the hide animation, triggers onPanelHidden.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listener?.onPanelHidden()
    }

    /**
     * max becomes the bar's maximum and value its position; for example (100, 40) shows the
     * bar at 40 percent.
     */
    fun setBeautyProgress(max: Int, value: Int) {
        findViewById<InheritedSeekBar>(R.id.seek_bar_case)?.also {
            it.max = max
            it.progress = value
        }
    }

    /**
     * Works like setBeautyProgress for the thin-face bar. If the new max or value changes the
     * progress, onThinFaceProgressChanged fires for a listener already set.
     */
    fun setThinFaceProgress(max: Int, value: Int) {
        findViewById<InheritedSeekBar>(R.id.seek_bar_charge)?.also {
            it.max = max
            it.progress = value
        }
    }

    /**
     * Only one listener is held, and a new call replaces the previous one.
     */
    fun setListener(listener: BeautyPanelListener) {
        this.listener = listener
    }
}
