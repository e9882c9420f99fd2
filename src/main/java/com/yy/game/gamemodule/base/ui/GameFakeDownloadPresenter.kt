/*
 * Fakes a download progress curve for a game: startDownload sets tick to 1 and runs the task at
 * once, and the task then reposts itself on the main thread every second, publishing an
 * arctangent-shaped percentage to progress. stopDownload cancels the repost and posts 100 on
 * success or -1 on failure. isDownloading ignores repeated start or stop calls, and the first
 * value is set synchronously, so startDownload must run on the main thread.
 */
package com.yy.game.gamemodule.base.ui

import androidx.lifecycle.MutableLiveData
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.hiyo.game.base.bean.GameInfo
import kotlin.math.PI
import kotlin.math.atan

/**
 * Description:
 * 模拟游戏下载进度，进度超过98后不再增长
 */
class GameFakeDownloadPresenter(private val gameInfo: GameInfo) {
    private val TAG = "GameFakeDownloadPresenter"
    val progress = MutableLiveData<Int>()
    private var tick = 0L
    private var isDownloading = false
    private val mCountTask by lazy(LazyThreadSafetyMode.NONE) {
        object : Runnable {
            override fun run() {
                val value = calcProgress()
                // At tick 223 the value first reaches 99, so the task stops reposting and the bar
                // stays at 98 until stopDownload.
                if (value > 98) {
                    return
                }
                tick++
                progress.value = value
                YYTaskExecutor.postToMainThread(this, 1000)

            }
        }
    }

    /**
     * 开始下载
     */
    fun startDownload() {
        if (isDownloading) {
            MLog.debug(TAG, "startDownload ignore, is Downloading")
            return
        }
        isDownloading = true
        tick = 1
        mCountTask.run()
    }

    /**
     * 停止下载，成功时进度置为100，失败时置为-1
     */
    fun stopDownload(success: Boolean) {
        if (!isDownloading) {
            MLog.debug(TAG, "stopDownload ignore, is not downloading")
            return
        }
        isDownloading = false
        YYTaskExecutor.removeRunnableFromMainThread(mCountTask)
        if (success) {
            progress.postValue(100)
        } else {
            progress.postValue(-1)
        }
    }

    /**
     * 计算模拟的进度
     */
    private fun calcProgress(): Int {
        // Rises from 0 toward 100 without reaching it; for example tick 1 gives 17, and tick 3.5
        // gives atan(1) = PI/4, which is 50.
        return (atan(tick / 3.5) / PI * 2 * 100).toInt()
    }
}
