/*
 * Feeds a RecyclerView with GameSourceInfo rows, each shown by a GameSourceHolder that gets the
 * shared callback and the current filter type. setData replaces the rows and the filter type
 * together, then makes every row bind again.
 */
package com.yy.game.gamemodule.source

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.game.R
import java.util.ArrayList

class GameSourceAdapter: RecyclerView.Adapter<GameSourceHolder>{
    private var filterType: SourceFilterType = SourceFilterType.SIZE
    private val callback: GameSourceListener?
    private var items: MutableList<GameSourceInfo>? = null

    constructor(callback: GameSourceListener?){
        this.callback  = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameSourceHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.s, parent, false)
        return GameSourceHolder(callback, view)
    }

    fun setData(type: SourceFilterType, list: List<GameSourceInfo>){
        filterType = type
        if (items == null){
            items = ArrayList()
        }
        // The same list is cleared and refilled in place rather than replaced. An empty input
        // leaves zero rows.
        items?.apply {
            clear()
            addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: GameSourceHolder, position: Int) {
        holder.bind(filterType, items!![position])
    }
}
