package com.yy.game.module.gameroom.ui

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import com.yy.framework.core.ui.AbstractWindow
import com.yy.framework.core.ui.UICallBacks

/**
 * The game window (AbsGameWindow) as WindowGameView shows it: while on top it turns the screen as
 * the game asks (ActivityInfo orientations: 0 landscape, 3 as the window behind) and turns it back
 * when it leaves the top.
 */
abstract class GameWindow(
    context: Context, callBacks: UICallBacks?, layerType: AbstractWindow.WindowLayerType, config: GameWindowConfig
) : AbsGameWindow(context, callBacks, layerType, config) {

    /**
     * BEHIND is the default, which takes the orientation of the activity behind, until
     * setScreenOrientationType changes it.
     */
    private var orientationType = ActivityInfo.SCREEN_ORIENTATION_BEHIND
    private var orientationBefore: Int? = null

    fun setScreenOrientationType(type: Int) {
        // The new type takes effect on the next onWindowShown.
        orientationType = type
    }

    open fun onWindowShown() {
        val activity = context as? Activity ?: return
        // Only the first show records the orientation, so a second show does not save the game's
        // own orientation as the one to restore.
        if (orientationBefore == null) orientationBefore = activity.requestedOrientation
        activity.requestedOrientation = orientationType
    }

    open fun onWindowHidden() {
        val activity = context as? Activity ?: return
        // The saved orientation is restored and then cleared, so a hide with no show since it
        // leaves the orientation alone.
        orientationBefore?.let { activity.requestedOrientation = it }
        orientationBefore = null
    }
}
