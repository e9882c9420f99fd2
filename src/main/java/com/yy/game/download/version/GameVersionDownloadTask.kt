/*
 * Runnable that, when run, reports a finished download of one game version, with its md5 and gray
 * and new flags, to GameVersion.onGameDownloaded.
 */
package com.yy.game.download.version

internal class GameVersionDownloadTask(
    private val gameId: String,
    private val version: String,
    private val md5: String,
    private val isGray: Boolean,
    private val isNew: Boolean,
) : Runnable {
    override fun run() {
        GameVersion.onGameDownloaded(gameId, version, md5, isGray, isNew)
    }
}
