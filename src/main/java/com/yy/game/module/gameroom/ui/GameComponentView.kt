package com.yy.game.module.gameroom.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yy.framework.core.ui.PanelLayer
import com.yy.game.gamemodule.base.gameview.GameView
import com.yy.game.gamemodule.base.gameview.GameViewLifecycleHandler
import com.yy.hiyo.game.service.bean.GamePlayContext

/**
 * A game shown as a part of another window (a room's game area, named by windowName): attached to
 * a container, it puts its own layout there for the engine and has its handler make the engine
 * (1); shown it resumes it (3), hidden it pauses it (2). A null container attaches nothing.
 */
abstract class GameComponentView(private val windowName: String?) : GameView {

    private var layout: FrameLayout? = null
    private var handler: GameViewLifecycleHandler? = null
    protected var playContext: GamePlayContext? = null

    open fun attachTo(container: ViewGroup?, context: GamePlayContext) {
        playContext = context
        // A null container still records playContext, but no layout is made and the handler is not
        // told 1.
        val parent = container ?: return
        layout = FrameLayout(parent.context).also {
            // The layout fills the whole container, so the engine gets the container's full size.
            parent.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Only a handler set before attachTo hears 1; a handler set later misses it.
        handler?.onLifecycle(1)
    }

    fun getWindowName(): String? = windowName

    open fun onComponentShown() {
        handler?.onLifecycle(3)
    }

    open fun onComponentHidden() {
        handler?.onLifecycle(2)
    }

    /**
     * context() and engineContainer() need an earlier attachTo with a non-null container; before
     * that, !! throws on the null layout.
     */
    override fun context(): Context = layout!!.context

    override fun setLifecycleHandler(handler: GameViewLifecycleHandler?) {
        this.handler = handler
    }

    override fun extLayer(): ViewGroup? = layout

    override fun engineContainer(): ViewGroup = layout!!

    override fun panelLayer(): PanelLayer? = null
}
