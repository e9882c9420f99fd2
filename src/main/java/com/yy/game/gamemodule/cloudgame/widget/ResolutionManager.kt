package com.yy.game.gamemodule.cloudgame.widget

import android.content.Context
import android.view.ViewGroup
import com.yy.game.gamemodule.cloudgame.OnQualitySelectListener
import com.yy.game.gamemodule.cloudgame.ResolutionListener

/**
 * Shows the quality panel over the function container, on the side the bar is docked, and hands
 * the chosen quality to its listener.
 */
class ResolutionManager(context: Context) : OnQualitySelectListener {
    /**
     * The panel reports its pick to this manager, which then closes it and tells the listener.
     */
    private val panel = QualityPanel(context).also { it.listener = this }
    private var container: ViewGroup? = null
    private var listener: ResolutionListener? = null

    fun setListener(listener: ResolutionListener) {
        this.listener = listener
    }

    fun attachTo(container: ViewGroup) {
        this.container = container
        // Attaching opens the panel at once. Later openings go through expand.
        panel.show(container)
    }

    /** Whether the panel can be opened again: it was attached and is closed now. */
    fun isEnabled(): Boolean = container != null && !panel.isShowing

    fun expand() {
        // Before attachTo there is no container, so expanding does nothing.
        container?.let { panel.show(it) }
    }

    fun onDockChanged(leftDocked: Boolean) {
        // A left-docked bar lays the panel out left to right; otherwise right to left.
        panel.isLtr = leftDocked
    }

    override fun onQualitySelected(quality: Int) {
        // The panel is hidden first, so it is already closed when the listener runs.
        panel.hide()
        listener?.onResolutionChanged(quality)
    }
}
