/*
 * Builds a fresh .mp4 path in the external cache's argametmp folder, named by the current
 * millisecond time, and creates the file if it is absent. It then posts the path, together with
 * this context, to the main thread as a ShareVideoPathTask.
 */
package com.yy.game.gamemodule.argame

import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.YYFileUtils
import com.yy.base.utils.filestorage.FileStorageUtils
import java.io.File

internal class GameShareContext(internal val host: GameShareHelper) : Runnable {
    override fun run() {
        val sb = StringBuilder()
        val videoPath = sb.append(FileStorageUtils.getInstance().externalCacheRootDir)
                .append(File.separator).append("argametmp").append(File.separator)
                .append(System.currentTimeMillis()).append(".mp4").toString()
        if (!File(videoPath).exists()) {
            YYFileUtils.createFile(videoPath)
        }
        YYTaskExecutor.postToMainThread(ShareVideoPathTask(this, videoPath))
    }
}
