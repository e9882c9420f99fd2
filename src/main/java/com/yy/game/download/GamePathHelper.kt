package com.yy.game.download

import com.yy.game.download.version.GameVersion
import com.yy.hiyo.game.base.bean.GameInfo

/** Where a game's files are. */
object GamePathHelper {
    /** The package of the game's local version, null when no version is kept. */
    @JvmStatic
    fun pkgPath(info: GameInfo): String? =
        GameVersion.intgame(info.gid).takeIf { it.isNotEmpty() }?.let { gamePackagePath(info.gid, it) }
}
