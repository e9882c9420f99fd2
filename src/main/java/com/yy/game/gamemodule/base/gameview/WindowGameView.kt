/*
 * Hosts a game in a GameWindow that the Callback shows and hides on the window stack. showView
 * sets the orientation before asking callback to show the window, and destroyView asks it to hide
 * the window. onWindowTop tells the window it was shown or hidden only when that window is the
 * current top window.
 */
package com.yy.game.gamemodule.base.gameview

import android.view.ViewGroup
import com.yy.appbase.ui.widget.volume.VolumeViewManager
import com.yy.base.logger.MLog
import com.yy.framework.core.ui.AbstractWindow
import com.yy.game.module.gameroom.ui.GameWindow

open class WindowGameView(
    gameView: GameWindow,
    mWindowGameViewCallback: Callback
) : BaseGameView<GameView>(gameView) {

    /**
     * Overridable. The view override below returns it, so all of the base class's forwarding
     * reaches this window.
     */
    protected open val windowView: GameWindow = gameView
    private val callback: Callback = mWindowGameViewCallback

    override fun showView() {
        super.showView()
        MLog.info(tag, "showView gameInfo:${gameContext?.gameInfo}")
        // Orientation type 0 is used for screenDire 2 and type 3 for anything else, including a
        // null gameInfo; it is applied before the window is shown.
        if (gameContext?.gameInfo?.screenDire == 2) {
            windowView.setScreenOrientationType(0)
        } else {
            windowView.setScreenOrientationType(3)
        }
        callback.showWindow(windowView)
    }

    override fun destroyView() {
        super.destroyView()
        callback.hideWindow(windowView)
    }

    override fun gameWindow(): GameWindow? = windowView
    public override val view: GameView
        get() = windowView
    override fun setVolumeVisible(visible: Boolean) =
        VolumeViewManager.showVolumeView(windowView.extLayer as ViewGroup?, visible, 2)

    override fun onWindowTop(onTop: Boolean, curTopWin: AbstractWindow) {
        super.onWindowTop(onTop, curTopWin)
        if (onTop) {
            if (windowView == curTopWin) {
                windowView.onWindowShown()
            } else {
                MLog.error(tag, "Activity游戏窗口不在栈顶")
            }
        } else {
            // Hiding also requires this window to be curTopWin; otherwise nothing happens and
            // nothing is logged.
            if (windowView == curTopWin) {
                windowView.onWindowHidden()
            }
        }
    }

    interface Callback {
        fun showWindow(window: AbstractWindow)
        fun hideWindow(window: AbstractWindow)
    }


    private val tag = "WindowGameView"
}
