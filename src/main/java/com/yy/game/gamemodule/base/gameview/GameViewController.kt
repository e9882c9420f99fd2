/*
 * Defines how a game container drives a game view. The container first wires in the engine
 * callback, the observer and the game context. It then shows, loads and destroys the view and
 * steers the engine. BaseGameView implements this over a GameView. gameWindow and componentView
 * show which hosting form is in use: WindowGameView returns a window and ComponentGameView returns
 * a component.
 */
package com.yy.game.gamemodule.base.gameview

import androidx.lifecycle.MutableLiveData
import com.yy.framework.core.ui.AbstractWindow
import com.yy.framework.core.ui.PanelLayer
import com.yy.framework.core.ui.dialog.frame.DialogLinkManager
import com.yy.game.module.gameroom.ui.GameComponentView
import com.yy.game.module.gameroom.ui.GameWindow
import com.yy.hiyo.game.base.bean.IGameDialogCallback
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.hiyo.game.service.protocol.IGameLifecycle
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

interface GameViewController<T : GameView> {
    fun dialogManager(): DialogLinkManager
    fun showView() // 容器展示游戏View
    fun loadView() // 加载游戏界面
    fun showGameLoading()
    fun setEngineCallback(@Nullable callback: GameEngineCallback?)
    fun setLifecycle(@Nullable lifecycle: IGameLifecycle?)
    /**
     * In BaseGameView this must come before showView and loadView, because the context is held in
     * a lateinit property.
     */
    fun setGameContext(@NotNull gameRunningContext: GamePlayContext)
    fun gameWindow(): GameWindow?

    // 对于Activity中创建的游戏View，不能立即显示，根据窗口栈状态，决定栈顶时显示
    fun onWindowTop(onTop: Boolean, curTopWin: AbstractWindow)
    /**
     * BaseGameView leaves this empty.
     */
    fun openFloatWindow()

    fun destroyView() // 销毁游戏界面
    fun destroyEngine()
    fun resumeEngine()
    fun restartEngine()
    fun showDialog(@Nullable tittle: String?, @Nullable msg: String?, @Nullable okLab: String?, @Nullable cb: IGameDialogCallback?)
    fun pauseEngine()
    fun setVolumeVisible(visible: Boolean)
    fun panelLayer(): PanelLayer?
    fun componentView(): GameComponentView?
    fun gameView(): T

    // region engine actions
    fun setPackageList(@Nullable gameId: String?, @NotNull pkgs: Array<String>) // 设置小包列表
    fun exitEngine(timeOut: Int) // 退出引擎，并不是退出游戏
    /**
     * Null in BaseGameView until its engine has been created.
     */
    fun engineStatus(): MutableLiveData<Int>?
    // endregion
}
