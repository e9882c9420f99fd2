package com.yy.game.download

import com.yy.game.download.version.GameVersion
import com.yy.hiyo.game.base.bean.GameInfo

/** Where a game's files are. */
object GamePathHelper {
    /** The package of the game's local version, or of its listed version when none is kept yet. */
    @JvmStatic
    fun pkgPath(info: GameInfo): String? =
        gamePackagePath(info.gid, GameVersion.getLocalVersion(info.gid).ifEmpty { info.modulerVer ?: "" })
}
