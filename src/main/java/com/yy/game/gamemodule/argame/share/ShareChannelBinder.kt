/*
 * Binds each share channel to a row in the share platform dialog's list. Rows are inflated from
 * item_share_platform, and their icon and name are looked up from the channel id. Tapping a row
 * dismisses the dialog, hands the channel to the dialog's game callback and reports a click event
 * carrying the game id, the inner mode and the channel id.
 */
package com.yy.game.gamemodule.argame.share

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.appbase.ui.adapter.BaseItemBinder
import com.yy.appbase.ui.widget.image.CircleImageView
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.base.utils.ResourceUtils
import com.yy.game.R
import com.yy.hiyo.share.base.BaseShareChannel
import com.yy.hiyo.share.base.utils.SharePlatformUtils
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

class ShareChannelBinder internal constructor(
    private val dialog: Dialog,
    private val sharePage: SharePlatformDialog
) : BaseItemBinder<BaseShareChannel, BaseItemBinder.ViewHolder<BaseShareChannel>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder<BaseShareChannel> {
        // attachToRoot is false so that the list itself adds the row to the parent.
        val root = inflater.inflate(R.layout.item_share_platform, parent,
            false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(
        holder: ViewHolder<BaseShareChannel>,
        item: BaseShareChannel
    ) {
        super.onBindViewHolder(holder, item)

        holder.itemView.apply {
            findViewById<CircleImageView>(R.id.ivIcon)
                .setImageResource(SharePlatformUtils.getIconResId(item.getId()))
            findViewById<YYTextView>(R.id.tvName).text =
                ResourceUtils.getString(SharePlatformUtils.getNameResId(item.getId()))
        }
        // The listener is set again on every bind, so a recycled row always acts on the item it
        // currently shows.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The dialog is dismissed before the channel is handed on, so the dialog is
                // closing before the share starts.
                dialog.dismiss()
                sharePage.game?.onChannelClick(item)
                // The event is still reported when game is null; gid and source are then null, and
                // no channel handling happens.
                HiidoStatis.reportEvent(
                    HiidoEvent.obtain().eventId("20045485").put("function_id", "share_click")
                        .put("gid", sharePage.game?.getShareParam()?.gameId).put(
                            "source",
                            sharePage.game?.getShareParam()?.innerMode?.toString()
                        ).put(
                            "share_click_source", "2"
                        ).put(
                            "share_type",
                            item.getId().toString()
                        )
                )
            }

        })
    }
}
