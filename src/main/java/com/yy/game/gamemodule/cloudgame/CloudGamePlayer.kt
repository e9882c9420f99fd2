/*
 * Runs a cloud play as a window holding a loading page and a floating function bar, reporting each
 * step to the lifecycle it was built with. The window field is the play's state: startGame sets
 * it, exit clears it, and isPlaying and continueGame read it. Leaving and the bar's close button
 * both end the play through exit with code 1002; quality choices and game messages are only
 * logged.
 */
package com.yy.game.gamemodule.cloudgame

import android.view.ViewGroup
import com.yy.appbase.im.GameMessageModel
import com.yy.base.logger.MLog
import com.yy.framework.core.Environment
import com.yy.framework.core.ui.DefaultWindow
import com.yy.game.gamemodule.base.BaseGamePlayer
import com.yy.game.gamemodule.cloudgame.widget.FunctionContainer
import com.yy.game.module.gameroom.ui.GameLoadingPage
import com.yy.game.module.gameroom.ui.GameLoadingPageFactory
import com.yy.hiyo.game.base.CocoViewBean
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.hiyo.game.service.callback.ILeaveGameCallback
import com.yy.hiyo.game.service.protocol.IGameLifecycle

/**
 * The cloud game's player: a window with the cloud loading page (loading type 1) and the floating
 * function bar, told to the lifecycle it was built with. The game itself runs on the cloud-game
 * service, which this build does not have. The window's open and close are the game view's. Close
 * on the bar leaves the game (code 1002).
 */
class CloudGamePlayer(env: Environment, lifecycle: IGameLifecycle) : BaseGamePlayer(env, lifecycle), ContainerCallback {
    private var window: DefaultWindow? = null
    private var loadingPage: GameLoadingPage? = null

    /**
     * The context is set first so that the lifecycle calls and a later exit use it. The bar is
     * added after the full-size loading page so it draws above it, and view init is reported only
     * after the push. Always returns 0.
     */
    override fun startGame(gameInfo: GameInfo, context: GamePlayContext): Int {
        MLog.info(TAG, "start cloud game %s", gameInfo.gid)
        setPlayContext(context)
        lifecycle.onJoinGame(context)
        lifecycle.onPreloadGame(context)
        val window = DefaultWindow(mContext, this, "CloudGame")
        val page = GameLoadingPageFactory.create(1, mContext)
        window.baseLayer.addView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        page.bindGameInfo(gameInfo)
        val bar = FunctionContainer(mContext)
        bar.callback = this
        window.baseLayer.addView(bar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        this.window = window
        loadingPage = page
        mWindowMgr.pushWindow(window, false)
        lifecycle.onGameViewInit(context)
        return 0
    }

    override fun continueGame(gameInfo: GameInfo, context: GamePlayContext): Int {
        // An open window is kept as it is; with none, for example after an exit, a fresh play is
        // built.
        return if (window == null) startGame(gameInfo, context) else 0
    }

    override fun leaveGame(callback: ILeaveGameCallback?) {
        // Exit runs before the callback is told. With no window open, exit returns at once, yet
        // the callback still fires.
        exit(1002)
        callback?.onGameLeaved(currentGameInfo(), currentContext)
    }

    private fun exit(code: Int) {
        // Ends nothing when no window is open. Because window is cleared before the pop, a second
        // close click or a leave after close reports the exit only once.
        val current = window ?: return
        lifecycle.onPreGameExit(currentContext)
        loadingPage?.stopLoading()
        window = null
        loadingPage = null
        mWindowMgr.popWindow(false, current)
        lifecycle.onGameViewDetach(currentContext)
        // Comes last, so the lifecycle hears the exit code after the view has detached.
        onExited(code)
    }

    override fun isPlaying(): Boolean = window != null

    override fun getCocoViewBean(): CocoViewBean? = null

    override fun receiveGameMessage(message: GameMessageModel?) {
        MLog.info(TAG, "game message %s", message)
    }

    override fun onCloseClicked() {
        exit(1002)
    }

    override fun onResolutionChanged(value: Int) {
        MLog.info(TAG, "resolution %d", value)
    }

    companion object {
        private const val TAG = "CloudGamePlayer"
    }
}
