/*
 * Describes the screen that hosts a game. BaseGameView reads its context and engine container,
 * registers itself as its lifecycle handler, and forwards dialog, loading and engine-control calls
 * to it.
 */
package com.yy.game.gamemodule.base.gameview

import android.content.Context
import android.view.ViewGroup
import com.yy.appbase.common.CommonCallback
import com.yy.framework.core.ui.PanelLayer
import com.yy.hiyo.game.base.bean.IGameDialogCallback
import org.jetbrains.annotations.Nullable

interface GameView {
    fun context(): Context
    fun setLifecycleHandler(@Nullable handler: GameViewLifecycleHandler?)
    fun extLayer(): ViewGroup?
    fun engineContainer(): ViewGroup
    /**
     * Called from BaseGameView.loadView after the observer has been told of init.
     */
    fun loadGame()
    fun commonCallback(): CommonCallback?
    fun showDialog(
        @Nullable tittle: String?,
        @Nullable msg: String?,
        @Nullable okLab: String?,
        @Nullable cb: IGameDialogCallback?
    )

    fun showLoading()
    fun pauseGame()
    fun onEngineRestart()
    fun onEngineResume()
    fun onEngineDestroy()
    fun panelLayer(): PanelLayer?
}
