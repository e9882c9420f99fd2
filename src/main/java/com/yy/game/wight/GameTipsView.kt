/*
 * A ViewFlipper that shows one tip line at a time. Auto-start is off, so the tips flip only after
 * startTips and stop on stopTips. Each tip is a centred text view of at most two lines, ending in
 * an ellipsis when longer.
 */
package com.yy.game.wight

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ViewFlipper

import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.base.utils.ResolutionUtils
import com.yy.base.utils.ResourceUtils
import com.yy.game.R

class GameTipsView(context: Context?, attrs: AttributeSet?) : ViewFlipper(context, attrs) {

    init {
        isAutoStart = false
    }

    /**
     * Tips are appended after any existing ones, so calling this twice with the same list shows
     * each tip twice.
     */
    fun setTips(list: List<String>) {
        addTipViews(list)
    }

    fun stopTips() {
        stopFlipping()
    }

    fun startTips() {
        // Each tip stays for 3000 ms before the next one flips in.
        setFlipInterval(3000)
        startFlipping()
    }

    private fun addTipViews(values: List<String>) {
        var tip: YYTextView
        for (value in values) {
            value ?: return
            tip = YYTextView(context)
            tip.textSize = 13f
            tip.setTextColor(ResourceUtils.getColor(R.color.game_tips_text))
            tip.setLineHeight(ResolutionUtils.dip2Px(20f))
            tip.text = value
            tip.gravity = Gravity.CENTER_HORIZONTAL
            tip.maxLines = 2
            tip.ellipsize = TextUtils.TruncateAt.END
            addView(tip)
        }
    }
}
