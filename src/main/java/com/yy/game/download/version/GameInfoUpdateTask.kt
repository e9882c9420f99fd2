/*
 * Runnable that, when run, passes the captured source and game-info list to
 * GameVersion.updateGameInfos.
 */
package com.yy.game.download.version

import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.bean.GameInfoSource

internal class GameInfoUpdateTask(
    private val source: GameInfoSource,
    private val list: List<GameInfo>,
) : Runnable {
    override fun run() {
        GameVersion.updateGameInfos(source, list)
    }
}
