/*
 * Game lifecycle hook that turns the share helper's loading indicator off when the game's preload
 * callback fires.
 */
package com.yy.game.gamemodule.argame

import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.hiyo.game.service.protocol.GameLifeWrapper

class PreloadLifeWrapper(val factory: GameLifeFactory) : GameLifeWrapper() {
    override fun onPreloadGame(context: GamePlayContext?) {
        factory.helper.setLoading(false)
    }
}
