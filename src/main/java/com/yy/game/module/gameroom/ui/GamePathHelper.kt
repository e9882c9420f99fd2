package com.yy.game.module.gameroom.ui

import com.yy.game.download.GameDownloadUtils

/**
 * Paths inside a game's own folder (<games>/<gid>/), for the files a game names by relative path.
 */
object GamePathHelper {
    /**
     * gameRootDir() must end with '/', since nothing is added before gid: "g1" and "a.png" give
     * <root>g1/a.png.
     */
    @JvmStatic
    fun getGameFilePath(gid: String, path: String): String = "${GameDownloadUtils.gameRootDir()}$gid/$path"
}
