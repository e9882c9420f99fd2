/*
 * Row for one feedback type: shows the type's label, is activated when the item is enabled, and
 * reports taps to its listener with the bound item and adapter position.
 */
package com.yy.game.wight.dogame

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.game.R

/**
 * 反馈类型
 */
class FeedbackTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tag = "FeedBackTypeViewHolder"
    private val root = itemView
    private val label = root.findViewById<YYTextView>(R.id.r)
    private var item: ItemState? = null
    private var listener: ItemStateListener? = null

    init {
        // The lambda reads listener and item at tap time, so values set after construction still
        // take effect.
        label.setOnClickListener { listener?.onItemStateChanged(item, position) }
    }

    fun bind(position: Int, item: ItemState?) {
        // A null item keeps the previous binding and label.
        if (item == null) return
        this.item = item
        label.text = typeName(item.id)
        label.isActivated = item.isEnabled
    }

    private fun typeName(i: Int): String {
        return com.yy.game.wight.dogame.FeedbackPanel.typeName(i)
    }

    fun setListener(listener: ItemStateListener?) {
        this.listener = listener
    }
}
