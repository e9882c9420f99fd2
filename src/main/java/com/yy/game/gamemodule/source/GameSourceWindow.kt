/*
 * Window listing game sources, with a filter panel and a bottom tip that slides away while the
 * list scrolls. Construction inflates the layout, wires up the title bar, filter and list, and
 * records the tip's resting and hidden offsets after layout. Data comes in through updateList and
 * updateFilter. Back presses and filter choices go out through the optional IGameSourceCallback.
 */
package com.yy.game.gamemodule.source

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yy.appbase.ui.widget.bar.SimpleTitleBar
import com.yy.base.utils.ResourceUtils
import com.yy.framework.core.ui.DefaultWindow
import com.yy.framework.core.ui.UICallBacks
import com.yy.game.R
import com.yy.game.gamemodule.source.filter.FilterView
import com.yy.game.gamemodule.source.filter.FilterChangeListener

class GameSourceWindow(context: Context, callBacks: UICallBacks, name: String) : DefaultWindow(context, callBacks, name) {
    private val titleBar: SimpleTitleBar
    private val recyclerView: RecyclerView
    private val bottomTips: TextView
    private val filterView: FilterView
    private val filterMask: View
    private val listAdapter: GameSourceAdapter
    /**
     * Set in init only when the UICallBacks also implements IGameSourceCallback; otherwise back
     * and filter taps reach nobody.
     */
    private var callback: IGameSourceCallback? = null
    /**
     * Bounds for the tip's translationY. Both stay 0 until the posted block in init runs, so any
     * earlier scroll is clamped to 0.
     */
    private var minTranslationY = 0f
    private var maxTranslationY = 0f
    private var lastDy = 0
    /**
     * Accumulated offset added to the tip's current translation on each scroll step. It restarts
     * when scrolling reverses at a bound.
     */
    private var scrollDistance = 0

    override fun onShown() {
        super.onShown()
        setBackgroundToNull()
    }

    fun updateList(type: SourceFilterType, list: List<GameSourceInfo>) {
        listAdapter.setData(type, list)

    }

    fun updateFilter(type: SourceFilterType, desc: Boolean) {
        filterView.setFilterSelected(type, desc)

    }

    private fun initTitleBar() {
        titleBar.setLeftTitle(ResourceUtils.getString(R.string.title_game_source))
        titleBar.setLeftBtn(R.drawable.icon_nav_back, View.OnClickListener { callback?.onBack() })
        titleBar.setRightBtn(R.drawable.icon_filter, View.OnClickListener { showFilter() })
    }

    private fun showFilter() {
        filterMask.visibility = View.VISIBLE
        filterView.visibility = View.VISIBLE
    }

    private fun hideFilter() {
        filterMask.visibility = View.GONE
        filterView.visibility = View.GONE
    }

    /**
     * Runs after the property initializers above it, so the callback assigned here is not
     * overwritten by the null default.
     */
    init {
        if (callBacks is IGameSourceCallback) {
            callback = callBacks
        }
        setBackgroundColor(Color.WHITE)
        val view: View = LayoutInflater.from(context).inflate(R.layout.window_game_source, baseLayer, true)
        titleBar = view.findViewById(R.id.title_bar)
        recyclerView = view.findViewById(R.id.list_view)
        bottomTips = view.findViewById(R.id.bottom_tips)
        filterView = view.findViewById(R.id.filter_view)
        filterMask = view.findViewById(R.id.filter_mark)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // 记录底部提示显示和完全移出时的位置
        bottomTips.post {
            minTranslationY = bottomTips.translationY
            // Fully hidden means pushed down by the tip's own height; for example, a resting
            // offset of 0 and a height of 40 give a max of 40.
            maxTranslationY = minTranslationY + bottomTips.height
        }
        initTitleBar()
        // The adapter takes the callback at construction, so this line must come after callback is
        // assigned.
        listAdapter = GameSourceAdapter(callback as IHolderListener)
        recyclerView.adapter = listAdapter
        filterMask.setOnClickListener { hideFilter() }
        filterView.setFilterListener(object : FilterChangeListener {
            override fun onFilterClick(type: SourceFilterType, desc: Boolean) {
                // Only reports the choice and closes the panel; the list itself changes when
                // updateList is called.
                callback?.onFilterChanged(type, desc)
                hideFilter()
            }
        })
        // 列表滚动时底部提示跟随滑出或滑回
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A reversal at a bound restarts the accumulated distance at dy. That means either
                // the tip is hidden and scrolling now goes back, or the tip is shown and scrolling
                // now goes forward.
                if (bottomTips.translationY >= maxTranslationY && lastDy > 0 && dy < 0 || bottomTips.translationY <= minTranslationY && lastDy < 0 && dy > 0) {
                    scrollDistance = dy
                }
                lastDy = dy
                // Worked example: min 0, max 40, tip at 0, lastDy -5, dy 10. The reset sets
                // scrollDistance to 10 and this line makes it 20, so the translation is 20. A
                // further dy of 10 gives 30 plus 20, which is 50, clamped to 40.
                scrollDistance += dy
                var currentTranslation = scrollDistance + bottomTips.translationY
                if (currentTranslation < minTranslationY) {
                    currentTranslation = minTranslationY
                } else if (currentTranslation > maxTranslationY) {
                    currentTranslation = maxTranslationY
                }
                bottomTips.translationY = currentTranslation
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, the tip snaps fully shown after a negative last delta and
                // fully hidden after a positive one; a zero delta leaves it where it is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastDy < 0) {
                        bottomTips.translationY = minTranslationY
                    } else if (lastDy > 0) {
                        bottomTips.translationY = maxTranslationY
                    }
                }
            }
        })
    }
}
