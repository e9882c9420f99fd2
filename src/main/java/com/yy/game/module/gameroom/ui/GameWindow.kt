package com.yy.game.module.gameroom.ui

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.ViewGroup
import com.yy.framework.core.ui.DefaultWindow
import com.yy.framework.core.ui.PanelLayer
import com.yy.framework.core.ui.UICallBacks
import com.yy.game.gamemodule.base.gameview.GameView
import com.yy.game.gamemodule.base.gameview.GameViewLifecycleHandler

/**
 * A window a game is played in: the engine runs in its base layer, the game's bars in its ext
 * layer. While on top it turns the screen as the game asks (ActivityInfo orientations: 0
 * landscape, 3 as the window behind) and turns it back when it leaves the top. Its handler hears
 * 3 when it is shown, 2 when hidden and 4 when detached.
 */
abstract class GameWindow(context: Context, callBacks: UICallBacks?, name: String) :
    DefaultWindow(context, callBacks, name), GameView {

    private var orientationType = ActivityInfo.SCREEN_ORIENTATION_BEHIND
    private var orientationBefore: Int? = null
    private var handler: GameViewLifecycleHandler? = null

    fun setScreenOrientationType(type: Int) {
        orientationType = type
    }

    open fun onWindowShown() {
        val activity = context as? Activity ?: return
        if (orientationBefore == null) orientationBefore = activity.requestedOrientation
        activity.requestedOrientation = orientationType
    }

    open fun onWindowHidden() {
        val activity = context as? Activity ?: return
        orientationBefore?.let { activity.requestedOrientation = it }
        orientationBefore = null
    }

    override fun onShown() {
        super.onShown()
        handler?.onLifecycle(3)
    }

    override fun onHidden() {
        super.onHidden()
        handler?.onLifecycle(2)
    }

    override fun onDetached() {
        super.onDetached()
        handler?.onLifecycle(4)
    }

    override fun context(): Context = context

    override fun setLifecycleHandler(handler: GameViewLifecycleHandler?) {
        this.handler = handler
    }

    override fun extLayer(): ViewGroup? = extLayer

    override fun engineContainer(): ViewGroup = baseLayer

    override fun panelLayer(): PanelLayer? = getPanelLayer()
}
