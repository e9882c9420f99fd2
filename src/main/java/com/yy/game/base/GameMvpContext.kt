package com.yy.game.base

import android.content.Context
import android.view.ViewGroup
import com.yy.framework.core.Environment
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.hiyo.mvp.base.IMvpContext

/**
 * What the presenters of one game's page share: the context and environment, the game's play
 * context and the view group the game is shown in.
 */
class GameMvpContext(
    private val context: Context,
    val environment: Environment,
    val gameContext: GamePlayContext,
    val gameContainer: ViewGroup?
) : IMvpContext {
    /**
     * Only the Context goes through this method; gameContainer may be null, so presenters must
     * check it.
     */
    override fun getContext(): Context = context
}
