/*
 * Runnable that, when run, asks GameVersion to check one game's version with the captured forced
 * and silent flags.
 */
package com.yy.game.download.version

internal class GameVersionCheckTask(
    private val gameId: String,
    private val isForced: Boolean,
    private val isSilent: Boolean,
) : Runnable {
    override fun run() {
        GameVersion.checkVersion(gameId, isForced, isSilent)
    }
}
