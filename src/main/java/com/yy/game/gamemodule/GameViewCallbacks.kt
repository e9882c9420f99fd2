/*
 * Host-side callbacks a game view needs besides GameProxyCallback: a panel layer, the game layout,
 * and exiting.
 */
package com.yy.game.gamemodule

import android.view.ViewGroup
import com.yy.framework.core.ui.PanelLayer
import com.yy.game.gameproxy.GameProxyCallback

interface GameViewCallbacks : GameProxyCallback {
    val panelLayer: PanelLayer

    // 游戏显示layout
    fun gameLayout(): ViewGroup?
    fun exitGame(exitRunnable: Runnable, playAnim: Boolean)
}
