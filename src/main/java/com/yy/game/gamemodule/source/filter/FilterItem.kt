/*
 * Builds a row view for one filter option. It inflates its own layout, labels itself for a
 * SourceFilterType, and switches a dot and an icon between a reset look and a selected look.
 * select stores the static flag and picks one of two icons for it. reset clears the dot and shows
 * a third icon but keeps the stored flag, so isStaticMode returns the flag from the last select
 * call.
 */
package com.yy.game.gamemodule.source.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.yy.base.imageloader.view.RecycleImageView
import com.yy.base.memoryrecycle.views.YYLinearLayout
import com.yy.base.utils.ResolutionUtils
import com.yy.base.utils.ResourceUtils
import com.yy.game.R
import com.yy.game.gamemodule.source.SourceFilterType

open class FilterItem : YYLinearLayout {
    private lateinit var dotView: RecycleImageView
    private lateinit var filterView: RecycleImageView
    private lateinit var textView: TextView
    /**
     * Starts as true, so an item that was never selected reports static mode when clicked.
     */
    private var staticMode = true

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initViews()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context)
            .inflate(R.layout.r, this, true)
        // Applies 7.5dp of top and bottom padding, converted to pixels.
        val padding = ResolutionUtils.dip2Px(7.5f)
        setPadding(0, padding, 0, padding)
        dotView = findViewById(R.id.implementsgame);
        filterView = findViewById(R.id.j);
        textView = findViewById(R.id.fI);
        // Gives the new item its unselected look. The three views must be looked up first, because
        // reset uses them.
        reset()
    }

    fun setFilterType(type: SourceFilterType) {
        when (type) {
            SourceFilterType.SIZE -> textView.text = ResourceUtils.getString(R.string.cs)
            SourceFilterType.LAST_PLAY -> textView.text = ResourceUtils.getString(R.string.cq)
            SourceFilterType.PLAY_COUNT -> textView.text = ResourceUtils.getString(R.string.cr)
        }
    }

    fun select(isStatic: Boolean) {
        this.staticMode = isStatic
        dotView.isSelected = true
        if (isStatic) {
            filterView.setImageResource(R.drawable.staticgame)
        } else {
            filterView.setImageResource(R.drawable.publicgame)
        }
    }

    fun reset() {
        dotView.isSelected = false
        filterView.setImageResource(R.drawable.returngame)
    }

    fun isStaticMode(): Boolean {
        return staticMode;
    }
}
