/*
 * Declares two events that each report a GameSourceInfo: a click and a settings request.
 */
package com.yy.game.gamemodule.source

interface GameSourceCallback {
    fun onSourceClick(info: GameSourceInfo)
    fun onSourceSetting(info: GameSourceInfo)
}
