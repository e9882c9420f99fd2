/*
 * Fills in the package size of one game version in a shared GameVersionInfo holder and, when
 * delayed is set, schedules a config save.
 */
package com.yy.game.download.version

import com.yy.base.utils.YYFileUtils
import com.yy.game.download.gamePackagePath

import java.io.File

import kotlin.jvm.internal.Ref

/**
 * 补充游戏文件大小
 */
internal class GameFileSizeTask(
    private val gameId: String,
    private val version: String,
    private val gameInfo: Ref.ObjectRef<GameVersionInfo?>,
    private val delayed: Boolean,
) : Runnable {

    override fun run() {
        val path = gamePackagePath(gameId, version)
        // The size is read from the package at gamePackagePath, the same path GameFileCleanTask
        // deletes.
        val size = YYFileUtils.getFileSize(File(path))
        // gameInfo.element must be set before run, otherwise the !! throws a NullPointerException.
        gameInfo.element!!.size = size

        if (delayed)
            GameVersion.delaySaveConfig(5000L)
    }
}
