/*
 * Decides whether a game's package can be used as it is, and drives downloads when it cannot. It
 * reports the outcome through two LiveData streams: a loader state and a percent progress.
 * `checkDownloadGame` checks validity on a background task and may start a download. It then binds
 * the game's `GameDownloadInfo` through `kvoBinder`, so that the annotated `state` and `progress`
 * handlers receive updates. For PK games being reloaded as a new version, a main-thread countdown
 * also starts. If the package is still invalid when the countdown fires, the state is pushed
 * forward and `restartDownload` takes over. `restartDownload` first drops the bindings and the
 * pending countdown, so no stale callback can touch the state afterwards.
 */
package com.yy.game.gamemodule.base

import androidx.lifecycle.MutableLiveData
import com.yy.game.download.GamePathHelper
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.unifyconfig.BssCode
import com.yy.appbase.unifyconfig.UnifyConfig
import com.yy.appbase.unifyconfig.config.CommonConfig
import com.yy.appbase.unifyconfig.config.GameLoadingTipsConfig
import com.yy.base.event.kvo.KvoEventIntent
import com.yy.base.event.kvo.KvoMethodAnnotation
import com.yy.base.event.kvo.helper.KvoBinder
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.game.download.version.GameVersion
import com.yy.hiyo.game.base.bean.GameDownloadInfo
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.service.IGameService
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

open class GameDownloadPresenter(val gameInfo: GameInfo) {

    private val TAG = "AbsGameDownloader"

    /**
     * game status live data
     */
    val stateLiveData = MutableLiveData<@LoaderState Int>()

    /**
     * download progress live data
     */
    val progressLiveData =  MutableLiveData<Long>()

    /**
     * Read lazily, so the config is looked up once per presenter, on first use. If the config is
     * missing or is not a `CommonConfig`, the wait stays at 3000 ms. It is used as the delay of
     * the countdown.
     */
    private val mWaitTime: Long by lazy {
        // 非强制更新的等待时长，默认3秒
        var defaultWaitTime = 1000 * 3L
        val manager = UnifyConfig.getConfigData(BssCode.COMMON_CONFIG)
        if (manager is CommonConfig) {
            defaultWaitTime = manager.data.nonforceUpdateWaitTime
        }
        defaultWaitTime
    }

    /**
     * KvoBinder
     */
    private val kvoBinder = KvoBinder(this)

    /**
     * 倒计时检测
     */
    private val mCountdownTask by lazy {
        // Runs on the main thread after `mWaitTime`, so it may use `setValue`. It does nothing to
        // the state if the package became valid during the wait.
        Runnable {
            if (!ServiceManagerProxy.getService(IGameService::class.java).isGamePkgValid(gameInfo)) {
               MLog.info(TAG, "startNonForceUpdateCountdown, 倒计时完成后未下载成功：$gameInfo")
               stateLiveData.value = LoaderState.DOWNLOAD_FINISH
                // Cancels any running download and, if the package is still invalid, re-queues it
                // as a silent download.
                restartDownload()
            }
            // Runs in both branches, so the presenter stops listening once the countdown is over.
            clearKvoConnections()
        }
    }

    /**
     * Kvo连接清除
     */
    private fun clearKvoConnections() {
        kvoBinder.clearAllKvoConnections()
    }

    /**
     * 添加下载信息，监听下载情况
     */
    private fun bindDownloadInfo(info: GameInfo) {
        // Only one source stays bound. `startDownload` clears the old bindings before calling
        // this.
        kvoBinder.singleBindSourceTo(info.downloadInfo)
    }

    /**
     * A PK game that is neither entered for the first time nor a new version counts as available
     * without its files being checked. Every other case asks the game service.
     */
    fun isGameAvailable(gInfo: GameInfo, firstEnter: Boolean): Boolean {
       return if(gInfo.isPkGame) {
            //PK游戏：首次进入或是新版本游戏包时，用校验文件的方式处理
            if (firstEnter || GameInfo.isNewGameLoad(gInfo)) {
                ServiceManagerProxy.getService(IGameService::class.java)
                    .isGamePkgValid(gInfo)
            }else {
                true
            }
        }else {
            ServiceManagerProxy.getService(IGameService::class.java)
                .isGameValid(gInfo)
        }
    }

    /**
     * 监测下载
     */
    fun checkDownloadGame(gInfo: GameInfo, autoDownload: Boolean, firstEnter: Boolean) {
        YYTaskExecutor.execute {
            // The lock is on the class, not the instance, so checks from all presenters run one at
            // a time.
            synchronized(GameDownloadPresenter::class.java) {
                val isPkGame = gInfo.isPkGame
                val newGameLoad = GameInfo.isNewGameLoad(gInfo)
                val isValid =  isGameAvailable(gInfo, firstEnter)

                MLog.info(TAG, "checkDownloadGame isValid=$isValid, download state=${gInfo.downloadInfo.state}")
                if (isValid) {
                    // `postValue` is used because this runs off the main thread.
                    stateLiveData.postValue(LoaderState.DOWNLOAD_FINISH)
                    return@execute
                } else {
                    // IDLE is posted even when `autoDownload` is false, so observers learn the
                    // game is missing.
                    stateLiveData.postValue(LoaderState.IDLE)
                }
                if (autoDownload && !isValid) {
                    // 游戏不存在，走自动下载逻辑
                    startDownload(gInfo)
                    // 满足条件时开启非强制更新倒计时
                    if (!firstEnter && isPkGame && newGameLoad && GameVersion.instance.canUpdateWait(gInfo)) {
                        // The countdown needs four conditions together: not the first entry, a PK
                        // game, a new version, and `canUpdateWait` allowing a wait.
                        startNonForceUpdateCountdown()
                    }
                }
            }
        }
    }


    // The names the loaders call these by: check, file list, cancel (the foreground download
    // goes on silently), state.
    fun checkOnPrepare(gInfo: GameInfo, autoDownload: Boolean) = checkGame(gInfo, autoDownload)
    /**
     * Gives an empty list when `pkgPath` returns null, otherwise a single path.
     */
    fun gameFileList(gInfo: GameInfo): List<String> = listOfNotNull(GamePathHelper.pkgPath(gInfo))
    /**
     * Calls `restartDownload`, so it can also start a silent download when the package is invalid.
     */
    fun cancelDownload() = restartDownload()
    fun downloadState() = stateLiveData

    /**
     * 游戏是否也可用
     */
    fun checkGame(gInfo: GameInfo, autoDownload: Boolean) {
        // Passes `firstEnter` as false, so the non-forced update countdown may start from here.
        checkDownloadGame(gInfo, autoDownload, false)
    }

    /**
     * 开启倒计时检测
     */
    private fun startNonForceUpdateCountdown() {
        MLog.info(
            TAG, "startNonForceUpdateCountdown," +
                    "gameInfo=${gameInfo}"
        )
        // The countdown is removed again by a `download_finish` event or by `restartDownload`.
        YYTaskExecutor.postToMainThread(mCountdownTask, mWaitTime)
    }

    /**
     * 提示语句
     */
    fun getDownloadTips(gameInfo: GameInfo): List<String> {
        // When the game service reports download type 1, the first-download tips are used; any
        // other type gets the update tips. A missing config yields an empty list.
        val tips =
            UnifyConfig.getConfigData(BssCode.GAME_LOADING_TIPS) as GameLoadingTipsConfig?
        return if (ServiceManagerProxy.getService(IGameService::class.java)
                .getGameDownloadType(gameInfo) == 1
        ) {
            tips?.firstDownloadTips ?: emptyList()
        } else {
            tips?.updateDownloadTips ?: emptyList()
        }
    }

    /**
     * 开启游戏下载
     */
    private fun startDownload(info: GameInfo) {
        ServiceManagerProxy.getService(IGameService::class.java)
            .downloadGame(info, GameDownloadInfo.DownloadType.no_pause, 150)
        // Clears any earlier binding first, so only this download's info reaches the handlers
        // below.
        clearKvoConnections()
        // 绑定下载信息
        bindDownloadInfo(info)
    }


    @KvoMethodAnnotation(
        name = "state",
        sourceClass = GameDownloadInfo::class,
        thread = 1
    )
    /**
     * Uses `setValue`, which LiveData only accepts on the main thread. States other than finish
     * and fail are ignored.
     */
    open fun onDownloadStateChange(event: KvoEventIntent) {
        val downloadInfo = event.source<GameDownloadInfo>()
        MLog.debug(
            TAG, "onDownloadStateChange gid: %s, state: %s", downloadInfo.gameId,
            downloadInfo.state
        )
        val state = event.newValue<GameDownloadInfo.DownloadState>()
        if (state === GameDownloadInfo.DownloadState.download_finish) {
            // 下载完成，移除倒计时
            YYTaskExecutor.removeRunnableFromMainThread(mCountdownTask)
            stateLiveData.value = LoaderState.DOWNLOAD_FINISH
        } else if (state === GameDownloadInfo.DownloadState.download_fail) {
            stateLiveData.value = LoaderState.DOWNLOAD_FAIL
        }
    }

    @KvoMethodAnnotation(name = "progress", sourceClass = GameDownloadInfo::class)
    open fun onDownloadProgress(event: KvoEventIntent) {
        val downloadInfo = event.source<GameDownloadInfo>()
        MLog.debug(
            TAG, "onUpdateProgress gid: %s, state: %s, cur: %s, total: %s",
            downloadInfo.gameId, downloadInfo.state, downloadInfo.progress, downloadInfo.totalBytes
        )

        val cur = downloadInfo.progress.toFloat()
        val total = downloadInfo.totalBytes.toFloat()
        // Skips updates where either value is 0, which also avoids dividing by zero. For example,
        // 1023 of 2048 bytes gives 49.95, and `toLong` truncates it to 49.
        if (total > 0 && cur > 0) {
            val progress = (cur / total * 100).toLong()
            progressLiveData.postValue(progress)
        }
    }

    /**
     * 重新下载：
     * 1.取消正在进行的下载
     * 2.游戏包无效时重新静默下载
     */
    open fun restartDownload() {
        // Unbinding first keeps the cancel below from being reported through
        // `onDownloadStateChange`.
        clearKvoConnections()
        YYTaskExecutor.removeRunnableFromMainThread(mCountdownTask)
        val downloadInfo: GameDownloadInfo = gameInfo.downloadInfo
        //是否下载中
        if (downloadInfo.isDownloading) {
            ServiceManagerProxy.getService(IGameService::class.java).cancelDownload(gameInfo)
        }
        //检查游戏是否是可用
        if (!ServiceManagerProxy.getService(IGameService::class.java).isGamePkgValid(gameInfo)) {
            ServiceManagerProxy.getService(IGameService::class.java)
                .downloadGame(gameInfo, GameDownloadInfo.DownloadType.silent, 150)
        }
    }

    /**
     * 加载框的的状态
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE)
    annotation class LoaderState {
        companion object {
            const val IDLE = 0

            /**
             * 资源下载完毕
             */
            const val DOWNLOAD_FINISH = 2

            /**
             * 资源下载失败
             */
            const val DOWNLOAD_FAIL = 3
        }
    }
}
