/*
 * Builds a four-option quality panel and slides it in from the left edge when isLtr is set,
 * otherwise from the right edge. The view getter inflates the layout lazily and preselects auto.
 * Each click handler calls selectQuality, which marks that option's text view selected and shows
 * its paired image, and then passes the option's constant to listener. show attaches the panel
 * once and starts the slide after layout; hide plays the same animator backwards.
 */
package com.yy.game.gamemodule.cloudgame.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.yy.base.memoryrecycle.views.YYImageView
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.base.utils.LanguageUtils
import com.yy.game.R
import com.yy.game.gamemodule.cloudgame.OnQualitySelectListener

class QualityPanel(private val context: Context) {
    /**
     * Notified with one of the QUALITY_ constants after the panel has updated its own highlight;
     * while null, clicks only change the highlight.
     */
    var listener: OnQualitySelectListener? = null
        set(listener) {
            field = listener
        }
    private var rootView: View? = null
    var isShowing: Boolean = false
        private set
    private var container: ViewGroup? = null
    private var animator: ObjectAnimator? = null
    /**
     * Taken from LanguageUtils in init; it decides the slide direction in show and setupAnimation,
     * so changing it affects the next show.
     */
    var isLtr: Boolean = false

    init {
        isLtr = LanguageUtils.isLtr()
        // Reading view here triggers the inflation; every handler updates the highlight first and
        // then notifies the listener.
        view.findViewById<YYTextView>(R.id.gC).setOnClickListener(View.OnClickListener {
            selectQuality(QUALITY_AUTO)
            if (listener != null) {
                listener!!.onQualitySelected(QUALITY_AUTO)
            }
        })

        view.findViewById<YYTextView>(R.id.gB).setOnClickListener(View.OnClickListener {
            selectQuality(QUALITY_720)
            if (listener != null) {
                listener!!.onQualitySelected(QUALITY_720)
            }
        })

        view.findViewById<YYTextView>(R.id.gA).setOnClickListener(View.OnClickListener {
            selectQuality(QUALITY_540)
            if (listener != null) {
                listener!!.onQualitySelected(QUALITY_540)
            }
        })

        view.findViewById<YYTextView>(R.id.gz).setOnClickListener(View.OnClickListener {
            selectQuality(QUALITY_360)
            if (listener != null) {
                listener!!.onQualitySelected(QUALITY_360)
            }
        })
    }

    val view: View
        get() {
            // Inflated without a parent so show can pick the container and layout params; making
            // the root clickable keeps taps on empty panel areas from reaching views underneath.
            if (rootView == null) {
                rootView = LayoutInflater.from(context).inflate(R.layout.j, null)
                selectQuality(QUALITY_AUTO)
                rootView!!.isClickable = true
            }
            return rootView!!
        }

    fun show(container: ViewGroup) {
        this.container = container
        val panel = view
        if (panel.parent == null) {
            container.addView(panel, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            panel.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Puts the panel off screen before drawing: left of its position by its measured width
        // when isLtr, otherwise pushed right by the full container width.
        panel.translationX = (if (isLtr) -panel.measuredWidth else container.width).toFloat()
        // Deferred with post so both widths are laid out before setupAnimation reads them; a new
        // animator is built on every show.
        panel.post(Runnable {
            setupAnimation()
            animator?.start()
        })
        isShowing = true
    }

    fun hide() {
        // Plays the last show animation backwards, back to its off-screen start; if no animator
        // exists yet, nothing moves but the flag still clears.
        animator?.reverse()
        isShowing = false
    }

    /**
     * With a container width of 1080 and a panel width of 300, translationX runs from 1080 to 780
     * when not isLtr, and from -300 to 0 when isLtr, over 300 ms.
     */
    private fun setupAnimation() {
        val width = container?.width?.toFloat() ?: 0f
        val panel = view
        animator = if (isLtr) {
            ObjectAnimator.ofFloat(panel, View.TRANSLATION_X, -panel.width.toFloat(), 0f)
        } else {
            ObjectAnimator.ofFloat(panel, View.TRANSLATION_X, width, width - panel.width)
        }
        animator?.duration = 300
        animator?.interpolator = AccelerateDecelerateInterpolator()
    }

    private fun selectQuality(i: Int) {
        // Clearing first leaves only the chosen option highlighted; a value outside the four
        // constants leaves none highlighted.
        clearSelection()
        when (i) {
            QUALITY_AUTO -> {
                val textView = view.findViewById<YYTextView>(R.id.gC)
                textView.setSelected(true)
                val img = view.findViewById<YYImageView>(R.id.aX)
                img.setVisibility(View.VISIBLE)
            }

            QUALITY_720 -> {
                val textView = view.findViewById<YYTextView>(R.id.gB)
                textView.setSelected(true)
                val img = view.findViewById<YYImageView>(R.id.aW)
                img.setVisibility(View.VISIBLE)
            }

            QUALITY_540 -> {
                val textView = view.findViewById<YYTextView>(R.id.gA)
                textView.setSelected(true)
                val img = view.findViewById<YYImageView>(R.id.aV)
                img.setVisibility(View.VISIBLE)
            }

            QUALITY_360 -> {
                val textView = view.findViewById<YYTextView>(R.id.gz)
                textView.setSelected(true)
                val img = view.findViewById<YYImageView>(R.id.aU)
                img.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun clearSelection() {
        var textView = view.findViewById<YYTextView>(R.id.gC)
        textView.setSelected(false)
        textView = view.findViewById<YYTextView>(R.id.gB)
        textView.setSelected(false)
        textView = view.findViewById<YYTextView>(R.id.gA)
        textView.setSelected(false)
        textView = view.findViewById<YYTextView>(R.id.gz)
        textView.setSelected(false)

        var img = view.findViewById<YYImageView>(R.id.aX)
        img.setVisibility(View.GONE)
        img = view.findViewById<YYImageView>(R.id.aW)
        img.setVisibility(View.GONE)
        img = view.findViewById<YYImageView>(R.id.aV)
        img.setVisibility(View.GONE)
        img = view.findViewById<YYImageView>(R.id.aU)
        img.setVisibility(View.GONE)
    }

    companion object {
        private const val QUALITY_AUTO = 1
        private const val QUALITY_720 = 2
        private const val QUALITY_540 = 3
        private const val QUALITY_360 = 4
    }
}
