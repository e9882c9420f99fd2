/*
 * A frame layout that shows an EatBeansLoadingView, drawn with a white body and blue eyes, over a
 * background drawable. Every constructor chains into the three-argument one, which stores the
 * attributes and builds the child right away, so the view is complete as soon as it is
 * constructed.
 */
package com.yy.game.gamerecom.ui.v2.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yy.base.memoryrecycle.views.YYFrameLayout
import com.yy.base.utils.ResolutionUtils
import com.yy.game.R

class DownloadingView : YYFrameLayout {
    private lateinit var loadingView: EatBeansLoadingView
    private val attrs: AttributeSet?

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        setupView()
    }

    private fun setupView() {
        setBackgroundResource(R.drawable.am)
        loadingView = EatBeansLoadingView(context).apply {
            setBodyColor(Color.WHITE)
            setEyeColor(Color.BLUE)
        }
        // The child fills the width minus 10dp on each side and is 20dp tall. Gravity.CENTER
        // centers it vertically within whatever height the parent gives this view.
        addView(
            loadingView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ResolutionUtils.dip2Px(20f),
                Gravity.CENTER
            ).also { params ->
                params.leftMargin = ResolutionUtils.dip2Px(10f)
                params.rightMargin = ResolutionUtils.dip2Px(10f)
            }
        )
    }
}
