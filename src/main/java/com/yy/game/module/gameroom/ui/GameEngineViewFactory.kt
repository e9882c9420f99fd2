package com.yy.game.module.gameroom.ui

import android.content.Context
import com.yy.hiyo.game.service.bean.GamePlayContext

/** Makes the engine a game view runs its game in (null when the engine has no view to give). */
object GameEngineViewFactory {
    /**
     * as? gives null instead of throwing when the engine made is not a GameEngineView.
     */
    @JvmStatic
    fun create(context: Context, gamePlayContext: GamePlayContext): GameEngineView? =
        GameEngineFactory.create(context, gamePlayContext) as? GameEngineView
}
