/*
 * Recycler adapter that shows one row per ItemState from a private copy of the list it is given,
 * and passes its ItemStateListener to each holder as the holder is created. The listener is read
 * only in onCreateViewHolder, so setListener has to run before rows are created.
 */
package com.yy.game.wight.dogame

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.base.utils.FP
import com.yy.game.R

class FeedbackTypeAdapter : RecyclerView.Adapter<FeedbackTypeViewHolder>() {

    private val items = ArrayList<ItemState>()
    private var listener: ItemStateListener? = null

    fun setItems(list: List<ItemState>?) {
        // Null or empty input keeps the current rows instead of clearing them.
        if (FP.empty(list)) return
        items.clear()
        items.addAll(list!!)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackTypeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.p, parent, false)
        val holder = FeedbackTypeViewHolder(view)
        if (listener != null) {
            holder.setListener(listener)
        }
        return holder
    }

    override fun onBindViewHolder(holder: FeedbackTypeViewHolder, position: Int) {
        holder.bind(position, items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setListener(listener: ItemStateListener?) {
        this.listener = listener
    }
}
