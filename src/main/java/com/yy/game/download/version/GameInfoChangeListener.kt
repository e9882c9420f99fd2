/*
 * Singleton listener that forwards each game-info change, with its source, straight to
 * GameVersion; GameLifecycleRegistrar registers it with IGameInfoService.
 */
package com.yy.game.download.version

import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.bean.GameInfoSource
import com.yy.hiyo.game.service.callback.OnGameInfoChangedListener

internal object GameInfoChangeListener : OnGameInfoChangedListener {
    override fun onGameInfoChanged(source: GameInfoSource, list: List<GameInfo>) {
        GameVersion.onGameInfoChanged(source, list)
    }
}
