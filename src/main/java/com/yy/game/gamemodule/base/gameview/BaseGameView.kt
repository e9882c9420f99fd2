/*
 * Adapts a GameView to the controller and lifecycle interfaces and relays engine events to a
 * GameEngineCallback. The view drives setup: showView registers this object as the view's
 * lifecycle handler, and the view then reports numbered stages to onLifecycle. Those stages hand
 * over the view's common callback, create and attach the engine, or pause, resume and destroy it.
 * Events the engine raises through ICocosViewCallback go straight on to engineCallback, and each
 * does nothing while no callback is set. setGameContext must run before showView, loadView,
 * destroyView or any context getter, because gameContext is lateinit.
 */
package com.yy.game.gamemodule.base.gameview

import android.view.SurfaceView
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData
import com.yy.appbase.common.CommonCallback
import com.yy.base.logger.MLog
import com.yy.framework.core.ui.AbstractWindow
import com.yy.framework.core.ui.PanelLayer
import com.yy.framework.core.ui.dialog.frame.DialogLinkManager
import com.yy.game.cocos2d.callback.ICocosViewCallback
import com.yy.game.module.gameroom.ui.GameComponentView
import com.yy.game.module.gameroom.ui.GameEngineView
import com.yy.game.module.gameroom.ui.GameEngineViewFactory
import com.yy.game.module.gameroom.ui.GameWindow
import com.yy.hiyo.game.base.CocoViewBean
import com.yy.hiyo.game.base.bean.IGameDialogCallback
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.hiyo.game.service.protocol.IGameLifecycle
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

/**
 * Open so that subclasses can override view and the lifecycle methods; T fixes the type that
 * gameView() returns.
 */
open class BaseGameView<T : GameView>(
    gameView: T
) : ICocosViewCallback, GameViewLifecycleHandler, GameViewController<T> {

    /**
     * Overridable so that WindowGameView can return its window. Every forwarding method here reads
     * view, so an override changes which object receives loadGame, showDialog and the other calls.
     */
    protected open val view: T = gameView

    /**
     * Optional observer told of view init, attach and detach; while it is null those notifications
     * are skipped.
     */
    private var lifecycle: IGameLifecycle? = null

    /**
     * Reading this before setGameContext throws UninitializedPropertyAccessException.
     */
    @NotNull
    // Its accessors take other JVM names: setGameContext and getGameContext are the interfaces' methods.
    @get:JvmName("gameContextValue") @set:JvmName("gameContextValue")
    protected lateinit var gameContext: GamePlayContext

    /**
     * Builds the engine from the view's context and the game context, then passes its message and
     * download interfaces to engineCallback. It registers this object as the engine's callback
     * before attaching the engine into group, so engine events come back through the
     * ICocosViewCallback methods below. It is reached only from stage 1 of onLifecycle.
     */
    private fun loadEngine(group: ViewGroup?) {
        MLog.error("baseGame", "开始加载引擎")
        engine = GameEngineViewFactory.create(view.context(), gameContext)
        engineCallback?.setMessageInterface(engine?.getMessageInterface())
        engineCallback?.setDownloadInterface(engine?.getDownloadInterface())
        engine?.setCallback(this)
        engine?.attach(group)
    }

    /**
     * Created on the first dialogManager() call, so view.context() is read at that point and not
     * at construction.
     */
    private val mDialogManager: DialogLinkManager by lazy {
        DialogLinkManager(view.context())
    }

    @NotNull
    override fun dialogManager(): DialogLinkManager =
        mDialogManager

    // region component
    private var engineCallback: GameEngineCallback? = null

    /**
     * Null in this base class; WindowGameView returns its window.
     */
    @Nullable
    override fun gameWindow(): GameWindow? = null

    /**
     * Null here; ComponentGameView returns its component view.
     */
    @Nullable
    override fun componentView(): GameComponentView? = null

    override fun setEngineCallback(@Nullable callback: GameEngineCallback?) {
        engineCallback = callback
    }

    override fun setLifecycle(@Nullable lifecycle: IGameLifecycle?) {
        this.lifecycle = lifecycle
    }

    override fun setGameContext(@NotNull gameRunningContext: GamePlayContext) {
        this.gameContext = gameRunningContext
    }

    /**
     * These do nothing here. WindowGameView overrides setVolumeVisible and onWindowTop, and
     * ComponentGameView overrides onWindowTop.
     */
    override fun setVolumeVisible(visible: Boolean) {}
    override fun openFloatWindow() {}
    override fun onWindowTop(onTop: Boolean, curTopWin: AbstractWindow) {}

    @NotNull
    override fun gameContext(): GamePlayContext =
        gameContext

    @NotNull
    override fun gameView(): T =
        view
    // endregion

    // region lifecycle
    @CallSuper
    override fun showView() {
        // Once this is registered as the handler, the view can call onLifecycle. Subclasses call
        // super first and then place the view.
        MLog.error("baseGame", "开始展示游戏界面")
        view.setLifecycleHandler(this)
        lifecycle?.onGameViewAttach(gameContext)
    }

    @CallSuper
    override fun loadView() {
        // The observer hears onGameViewInit before the view starts loading the game.
        MLog.error("baseGame", "开始加载游戏界面")
        lifecycle?.onGameViewInit(gameContext)
        view.loadGame()
    }

    @CallSuper
    override fun destroyView() {
        // Only notifies the observer; the engine is torn down through stage 4 or destroyEngine.
        MLog.error("baseGame", "销毁游戏界面")
        lifecycle?.onGameViewDetach(gameContext)
    }

    // 按生命周期阶段分发给引擎
    override fun onLifecycle(stage: Int) {
        // Stages with no branch are ignored. Stage 5 pauses like 2, and stage 6 resumes like 3.
        // The engine exists only after stage 1, so a pause, resume or destroy stage that arrives
        // before it does nothing.
        when (stage) {
            0 -> {
                // Hands the view's own CommonCallback to engineCallback.onCallbackReady.
                engineCallback?.onCallbackReady(view.commonCallback())
            }
            1 -> {
                loadEngine(view.engineContainer())
            }
            2, 5 -> {
                engine?.pause()
            }
            3, 6 -> {
                engine?.resume()
            }
            4 -> {
                engine?.destroy()
            }
        }
    }
    // endregion

    // region GameView
    override fun showDialog(
        @Nullable tittle: String?,
        @Nullable msg: String?,
        @Nullable okLab: String?,
        @Nullable cb: IGameDialogCallback?
    ) =
        view.showDialog(tittle, msg, okLab, cb)

    /**
     * Each call in this region goes straight to the matching view method.
     */
    override fun showGameLoading() =
        view.showLoading()

    /**
     * The restart, resume, destroy and pause calls reach the view, not engine. Only onLifecycle
     * pauses, resumes or destroys the engine directly.
     */
    override fun restartEngine() =
        view.onEngineRestart()

    override fun resumeEngine() =
        view.onEngineResume()

    override fun destroyEngine() =
        view.onEngineDestroy()

    override fun pauseEngine() =
        view.pauseGame()
    // endregion

    // region engine access
    private var engine: GameEngineView? = null


    /**
     * Dropped with no effect while engine is null, that is, before stage 1 has run.
     */
    override fun setPackageList(@Nullable cid: String?, @NotNull pkglist: Array<String>) {
        engine?.preloadPackages(cid, pkglist)
    }

    /**
     * When there is no engine, engineCallback is told of the exit directly, so it still receives
     * onEngineExit.
     */
    override fun exitEngine(timeOut: Int) {
        if (engine != null) {
            MLog.error("baseGame", "[引擎加载]引擎开始退出")
            engine?.exit()
        } else {
            MLog.error("baseGame", "[引擎加载]引擎开始退出，view为空")
            engineCallback?.onEngineExit()
        }
    }

    /**
     * Null until loadEngine has created an engine.
     */
    override fun engineStatus(): MutableLiveData<Int>? =
        engine?.getEngineState()

    /**
     * Returns the same value as gameContext().
     */
    override fun getPlayContext(): GamePlayContext =
        gameContext

    /**
     * Each engine-side method from here on forwards to engineCallback. The ?: Unit keeps the
     * result Unit when no callback is set.
     */
    override fun notifyEngineError(errorCode: Int, @Nullable msg: String?) =
        engineCallback?.onEngineError(errorCode, msg) ?: Unit

    override fun panelLayer(): PanelLayer? =
        view.panelLayer()

    /**
     * The engine's onCallbackReady maps to onCommonCallback. Stage 0 instead calls
     * engineCallback.onCallbackReady with the view's callback.
     */
    override fun onCallbackReady(@Nullable commonCallback: CommonCallback?) =
        engineCallback?.onCommonCallback(commonCallback) ?: Unit

    /**
     * The surface comes from engineCallback, not from the engine, and is null when no callback is
     * set.
     */
    override fun surfaceView(): SurfaceView? =
        engineCallback?.getSurfaceView()

    override fun onCocoViewBean(@Nullable cocoViewBean: CocoViewBean?) =
        engineCallback?.onCocoViewBean(cocoViewBean) ?: Unit

    override fun onGameEvent(@Nullable event: String?, gameType: Int) =
        engineCallback?.onGameEvent(event, gameType) ?: Unit

    override fun onGameEventDetail(
        gameEvent: Int,
        @Nullable param1: String?,
        @Nullable param2: String?,
        @Nullable param3: String?,
        @Nullable param4: String?
    ) =
        engineCallback?.onGameEventDetail(gameEvent, param1, param2, param3, param4) ?: Unit

    override fun onGameStatus(statusCode: Int, @Nullable extra: String?) =
        engineCallback?.onGameStatus(statusCode, extra) ?: Unit

    override fun notifyEngineStart() =
        engineCallback?.onEngineStart() ?: Unit

    override fun notifyEngineReady() =
        engineCallback?.onEngineReady() ?: Unit

    override fun notifyEnginePause() =
        engineCallback?.onEnginePause() ?: Unit

    override fun notifyEngineResume() =
        engineCallback?.onEngineResume() ?: Unit

    override fun notifyEngineExit() =
        engineCallback?.onEngineExit() ?: Unit

    override fun notifyEngineDestroy() =
        engineCallback?.onEngineDestroy() ?: Unit

    override fun notifyEngineRestart() =
        engineCallback?.onEngineRestart() ?: Unit
    //endregion

}
