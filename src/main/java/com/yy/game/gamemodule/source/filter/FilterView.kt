/*
 * Builds a vertical panel of three FilterItem rows, added in the order size, play count, last
 * play. A click on a row is passed to the registered FilterChangeListener with the row's type and
 * its current static flag. The panel changes no selection itself when a row is clicked.
 * setFilterSelected resets all three rows before it selects the row that matches the type, so any
 * earlier selection is cleared first.
 */
package com.yy.game.gamemodule.source.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.yy.base.memoryrecycle.views.YYLinearLayout
import com.yy.base.utils.ResolutionUtils
import com.yy.game.R
import com.yy.game.gamemodule.source.SourceFilterType

class FilterView : YYLinearLayout {
    private lateinit var sizeFilter: FilterItem
    private lateinit var countFilter: FilterItem
    private lateinit var timeFilter: FilterItem
    /**
     * Stays null until setFilterListener is called, and clicks made before then are dropped.
     */
    private var filterListener: FilterChangeListener? = null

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
        setBackgroundResource(R.drawable.newgame)
        setMinimumWidth(ResolutionUtils.dip2Px(180.0f))
        val padding = ResolutionUtils.dip2Px(7.5f)
        setPadding(0, padding, 0, padding)
        setOrientation(VERTICAL);

        sizeFilter = createFilterItem(SourceFilterType.SIZE)
        countFilter = createFilterItem(SourceFilterType.PLAY_COUNT)
        timeFilter = createFilterItem(SourceFilterType.LAST_PLAY)
    }

    private fun createFilterItem(type: SourceFilterType): FilterItem {
        val item = FilterItem(context)
        item.setFilterType(type)
        // Rows are added as they are created, so the order of the calls in initViews sets their
        // top-to-bottom order.
        addView(item)
        item.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Reads isStaticMode at the moment of the click, so the flag comes from the item's
                // most recent select call.
                filterListener?.onFilterClick(type, item.isStaticMode())
            }
        })
        return item
    }

    fun setFilterSelected(type: SourceFilterType, isStatic: Boolean) {
        sizeFilter.reset()
        timeFilter.reset()
        countFilter.reset()
        when (type) {
            SourceFilterType.SIZE -> sizeFilter.select(isStatic)
            SourceFilterType.LAST_PLAY -> timeFilter.select(isStatic)
            SourceFilterType.PLAY_COUNT -> countFilter.select(isStatic)
        }
    }

    fun setFilterListener(listener: FilterChangeListener) {
        filterListener = listener
    }

}
