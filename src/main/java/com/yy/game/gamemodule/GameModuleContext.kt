package com.yy.game.gamemodule

import android.content.Context
import com.yy.framework.core.ui.PanelLayer
import com.yy.hiyo.game.base.bean.GameInfo

/**
 * The playing game's module as its handlers see it: the context, the panel layer over the game and
 * the game.
 */
interface GameModuleContext {
    /**
     * Each of these may return null, so handlers check before use.
     */
    fun getContext(): Context?

    fun getPanelLayer(): PanelLayer?

    fun getGameInfo(): GameInfo?
}
