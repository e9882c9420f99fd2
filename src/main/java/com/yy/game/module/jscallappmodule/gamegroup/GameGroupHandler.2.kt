package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.game.module.jscallappmodule.gamegroup.callback.GameGroupInfo
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

/**
 * The callback is held privately; subclasses must supply release to free their own resources.
 */
abstract class GameGroupHandler(private val mGameGroupCallback: GameGroupInfo) :
    IGameCallAppHandler {
    abstract fun release()
}
