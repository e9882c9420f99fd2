/*
 * Deletes all on-disk data of one game when run: the package for the given version, the game's
 * directory, and the SDK file root for that game if the SDK reports one.
 */
package com.yy.game.download.version

import com.yy.base.env.RuntimeContext
import com.yy.base.utils.YYFileUtils
import com.yy.game.download.gamePackagePath
import com.yy.game.module.gameroom.ui.gameDirectory
import com.yy.hago.gamesdk.cache.GameFile

import java.io.File

/**
 * 删除游戏文件
 */
class GameFileCleanTask(private val gameId: String, private val version: String) : Runnable {
    override fun run() {
        val gamePkgPath = gamePackagePath(gameId, version)
        val gameDir = gameDirectory(gameId)
        val sdkRootDir: String? = GameFile.getGameFileRootDir(RuntimeContext.sApplicationContext, gameId)

        YYFileUtils.delete(File(gamePkgPath))
        YYFileUtils.delete(File(gameDir))
        // A null or empty SDK root is skipped, so only a reported SDK directory is removed.
        if (!sdkRootDir.isNullOrEmpty())
            YYFileUtils.delete(File(sdkRootDir))
    }
}
