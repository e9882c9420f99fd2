/*
 * Receives the result of loading a game icon for a shortcut. A load failure or a null bitmap
 * reports onFail to the optional callback. A loaded bitmap is wrapped with this listener in a
 * ShortcutBitmapRunnable and handed to YYTaskExecutor, with the constructor fields carrying the
 * shortcut's context.
 */
package com.yy.game.growth

import android.graphics.Bitmap
import com.yy.base.imageloader.ImageLoader
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.game.gamemodule.trygame.IShortcutCallback
import com.yy.hiyo.game.base.bean.GameInfo

/**
 * 加载图标Bitmap的监听器
 */
class ShortcutBitmapLoadListener(
    val experiment: GameShortcutExperiment,
    val callback: IShortcutCallback?,
    val position: Int,
    val gameInfo: GameInfo,
    val title: String
) : ImageLoader.BitmapLoadListener {
    override fun onLoadFailed(e: Exception?) {
        MLog.error("GameShortcutExperiment", "loadBitmap", e)
        callback?.onFail()
    }

    override fun onResourceReady(b: Bitmap?) {
        if (b == null) {
            MLog.error("GameShortcutExperiment", "loadBitmap is null")
            callback?.onFail()
            return
        }
        YYTaskExecutor.execute(
            ShortcutBitmapRunnable(
                this,
                b
            )
        )
    }
}
