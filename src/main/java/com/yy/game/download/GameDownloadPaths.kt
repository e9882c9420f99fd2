@file:JvmName("GameDownloadPaths")

package com.yy.game.download

import com.yy.base.env.RuntimeContext
import com.yy.base.utils.YYFileUtils
import com.yy.hiyo.game.base.bean.BasicGameInfo
import com.yy.hiyo.game.base.bean.GameInfo
import java.io.File

/**
 * Read from the application context on every call, so that context must be set before any path is
 * built. For example, files dir /data/x/files gives /data/x/files/games/, and game g1 version 3
 * lies at /data/x/files/games/g1/g1_3.pkg.
 */
private fun gameRoot(): String = RuntimeContext.sApplicationContext.filesDir.path + "/games/"

/** Where the package of one version of a game lies: <files>/games/<gameId>/<gameId>_<version>.pkg (as the local packages window reads it). */
fun gamePackagePath(gameId: String, version: String): String = "${gameRoot()}$gameId/${gameId}_$version.pkg"

/** The JSON file that keeps the package state of every game (GameVersion). */
fun stateConfigPath(): String = gameRoot() + "game_state.json"

/**
 * Game download paths (logged as GameDownloadUtils).
 */
object GameDownloadUtils {

    /** The pre-download folder, kept apart from the packages the user downloaded. */
    @JvmStatic
    fun preDownloadDir(): String = gameRoot() + "predownload/"

    /** The root folder of the game packages. */
    @JvmStatic
    fun gameRootDir(): String = gameRoot()

    /** Target of a pre-downloaded package. */
    @JvmStatic
    fun preDownloadPath(info: BasicGameInfo): String = "${preDownloadDir()}${info.gid}/${info.modulerVer}.zip"

    /** Target of a normally downloaded package. */
    @JvmStatic
    fun downloadPath(info: BasicGameInfo): String = gamePackagePath(info.gid, info.modulerVer)

    /** The name of the patch that leads to this game's package version. */
    @JvmStatic
    fun patchName(info: BasicGameInfo): String = "${info.gid}_${info.modulerVer}.patch"

    /** The package path of a game. */
    @JvmStatic
    fun packagePath(info: GameInfo): String = downloadPath(info)

    /** Deletes a game's package. */
    @JvmStatic
    fun deletePackage(info: GameInfo) {
        // Deletes the file for the info's listed modulerVer. This is not necessarily the version
        // recorded in GameVersion.
        YYFileUtils.delete(File(packagePath(info)))
    }
}
