/*
 * Embeds a GameComponentView in a container supplied by ContainerProvider, and shows or hides it
 * as window-stack changes are reported.
 */
package com.yy.game.gamemodule.base.gameview

import android.view.ViewGroup
import com.yy.base.logger.MLog
import com.yy.framework.core.ui.AbstractWindow
import com.yy.game.module.gameroom.ui.GameComponentView
import org.jetbrains.annotations.Nullable

class ComponentGameView(
    gameView: GameComponentView,
    private val callback: ContainerProvider
) : BaseGameView<GameComponentView>(gameView) {

    override fun showView() {
        super.showView()
        // Runs after super, so the view already has its lifecycle handler and the observer has
        // been told of the attach before the view enters the container.
        view.attachTo(callback.container(), gameContext)
    }

    override fun componentView(): GameComponentView? {
        return view
    }

    override fun onWindowTop(onTop: Boolean, curTopWin: AbstractWindow) {
        super.onWindowTop(onTop, curTopWin)
        if (onTop) {
            // The view is shown only when its window name equals the top window's name. A null
            // name never matches, so that case logs an error.
            if (view.getWindowName() != null && view.getWindowName() == curTopWin.name) {
                view.onComponentShown()
            } else {
                MLog.error(tag, "game view component not at top window")
            }
        } else {
            view.onComponentHidden()
        }
    }

    interface ContainerProvider {
        @Nullable
        fun container(): ViewGroup?
    }

    private val tag = "ComponentGameView"

}
