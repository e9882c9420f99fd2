/*
 * Displays one downloaded game row: its icon, its name and a description line chosen by the
 * current sort key. Clicks on the row and on the delete icon are forwarded to GameSourceListener
 * for the bound item. Under play-count sorting it also observes the item's playCount through
 * KvoBinder, so counts the controller changes later update the text without a rebind.
 */
package com.yy.game.gamemodule.source

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.appbase.ui.widget.image.RoundImageView
import com.yy.base.event.kvo.KvoEventIntent
import com.yy.base.event.kvo.KvoMethodAnnotation
import com.yy.base.event.kvo.helper.KvoBinder
import com.yy.base.imageloader.ImageLoader
import com.yy.base.logger.MLog
import com.yy.base.utils.ResourceUtils
import com.yy.game.R

public class GameSourceHolder(private val listener: GameSourceListener?, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val iconView: RoundImageView = itemView.findViewById(R.id.P);
    private val nameView: TextView = itemView.findViewById(R.id.U);
    private val desView: TextView = itemView.findViewById(R.id.fH);
    private val deleteIcon: ImageView = itemView.findViewById(R.id.interfacegame)
    private var sourceInfo: GameSourceInfo? = null
    private var filterType: SourceFilterType? = null
    private val kvoBinder: KvoBinder = KvoBinder(this)

    init {
        itemView.setOnClickListener {
            sourceInfo?.let {
                listener?.enterGame(it)
            }
        }
        deleteIcon.setOnClickListener {
            sourceInfo?.let {
                listener?.deleteGame(it)
            }
        }
    }

    public fun bind(type: SourceFilterType, gameInfo: GameSourceInfo) {
        // Binds to the item only under PLAY_COUNT, and only when the instance differs from the
        // current one (identity, not equality), so the same object is not bound twice.
        if (type == SourceFilterType.PLAY_COUNT && (sourceInfo == null || gameInfo !== sourceInfo)) {
            kvoBinder.singleBindSourceTo(gameInfo)
        }
        filterType = type
        sourceInfo = gameInfo
        ImageLoader.loadImage(iconView, gameInfo.iconUrl)
        nameView.text = gameInfo.name
        // The description shows the size in MB, the play count, or the formatted last-play date,
        // which may be empty.
        when (type) {
            SourceFilterType.SIZE -> {
                desView.text = ResourceUtils.getString(R.string.cD, gameInfo.fileSize)
            }
            SourceFilterType.PLAY_COUNT -> {
                desView.text = ResourceUtils.getString(R.string.cC, gameInfo.playCount)
            }
            SourceFilterType.LAST_PLAY -> {
                desView.text = ResourceUtils.getString(R.string.cA, gameInfo.playTime)
            }
        }
    }

    @KvoMethodAnnotation(
        sourceClass = GameSourceInfo::class,
        name = "playCount",
        thread = 1
    )
    fun onUpdateCount(event: KvoEventIntent) {
        MLog.debug("GameSourceHolder", "onUpdateCount old: %d, %d", event.oldValue(), event.newValue())
        // A reused holder may show another item, so the update applies only under PLAY_COUNT and
        // only when the source's gid matches the shown item; the count is then read from the held
        // item.
        if (filterType != SourceFilterType.PLAY_COUNT) return
        val newValue: GameSourceInfo = event.source() as GameSourceInfo
        sourceInfo?.let {
            if (newValue.gid == it.gid) {
                desView.text = ResourceUtils.getString(R.string.cC, it.playCount)
            }
        }
    }
}
