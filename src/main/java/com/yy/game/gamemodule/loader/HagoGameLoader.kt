package com.yy.game.gamemodule.loader

import androidx.lifecycle.MutableLiveData
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.framework.core.Environment
import com.yy.game.intgame.GamePlayReporter
import com.yy.hago.gamesdk.GameSDK
import com.yy.hiyo.game.base.bean.GameInfo
import kotlin.jvm.internal.Ref

/**
 * A game loaded through the game SDK: preloadGame hands the game's files (from prepareGame) back
 * on a worker thread (GameLoaderTask) for the SDK to preload; GamePreloadCallback then starts the
 * game at the path the SDK answers, or reports and cleans up the failure.
 */
open class HagoGameLoader(env: Environment?, private val context: GameContext) : BaseGameLoader(env) {
    var preloadStartTime = 0L
    val preloadResult = MutableLiveData<Boolean>()
    /**
     * getGameUrl answers this URL whatever gid it is asked for.
     */
    internal var remoteUrl = ""
    internal var gameType = 0

    fun gameContext(): GameContext = context

    override fun getGameUrl(gid: Long): String = remoteUrl

    override fun createOptions(): GameLoaderOptions = GameLoaderOptions()

    override fun supportsPreload(): Boolean = true

    override fun preloadGame(remoteUrl: String, gameType: Int) {
        // Both values are stored before the task starts, so the task and callbacks see this game's
        // URL and type.
        this.remoteUrl = remoteUrl
        this.gameType = gameType
        // The file list is read on the calling thread. The SDK preload then runs on the worker
        // thread.
        YYTaskExecutor.execute(GameLoaderTask(gameFileList(), this, Ref.ObjectRef<Any>(), Ref.ObjectRef<Any>()))
    }

    fun preload(url: String, type: Int, files: List<String>) {
        // Set right before the SDK call, so the measured time covers only the SDK preload.
        preloadStartTime = System.currentTimeMillis()
        GameSDK.preloadGame(url, type, files, GamePreloadCallback(this))
    }

    /** The game a loader loads and where its play is reported. */
    interface GameContext {
        fun statReporter(): GamePlayReporter
        fun gameInfo(): GameInfo
    }
}
