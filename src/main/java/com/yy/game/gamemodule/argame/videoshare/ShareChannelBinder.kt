/*
 * Binds each BaseShareChannel in the window's MultiTypeAdapter list to an icon row and routes taps
 * back to the shared callback. Each bind looks up the icon through SharePlatformUtils by channel
 * id. A tap both requests the share and reports a share_click event.
 */
package com.yy.game.gamemodule.argame.videoshare

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.appbase.ui.adapter.BaseItemBinder
import com.yy.appbase.ui.widget.image.CircleImageView
import com.yy.game.R
import com.yy.game.gamemodule.argame.GameVideoShareCallbacks
import com.yy.hiyo.share.base.BaseShareChannel
import com.yy.hiyo.share.base.utils.SharePlatformUtils
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

class ShareChannelBinder (private val callback: GameVideoShareCallbacks) : BaseItemBinder<BaseShareChannel, BaseItemBinder.ViewHolder<BaseShareChannel>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder<BaseShareChannel> {
        // attachToRoot is false, so the RecyclerView, not the inflater, adds the row to parent.
        val view = inflater.inflate(R.layout.item_game_video_share_channel, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder<BaseShareChannel>, item: BaseShareChannel) {
        super.onBindViewHolder(holder, item)


        val imgIcon = holder.itemView.findViewById<CircleImageView>(R.id.ivShareIcon)
        imgIcon.setImageResource(SharePlatformUtils.getIconResId(item.id))
        // A new listener is set on every bind and replaces the previous item's listener, so a
        // recycled row always shares its current item.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                callback.onShareChannelClick(item)

                HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20045485")
                    .put("function_id", "share_click")
                    .put("gid", callback.shareParam?.gameId)
                    .put("source", callback.shareParam?.innerMode?.toString())
                    .put("share_click_source", "1")
                    .put("share_type", item.id.toString()))
            }
        })
    }
}
