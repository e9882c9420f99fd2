/*
 * Abstract base for game loaders; it is its own lifecycle owner and also implements
 * IGameStartLoader. Construction drives its LifecycleRegistry straight to RESUMED, and only
 * pauseAndDestroy moves it to DESTROYED. prepareGame stores the game and creates the
 * GameDownloadPresenter that gameFileList and cancelDownload use later. setGamePath stores the
 * path and fills resourcePaths, startGame posts the URL to startUrlLiveData, and failures go
 * through onLoadFail into failCodeLiveData. The @CallSuper on prepareGame means subclasses that
 * override it must call super.
 */
package com.yy.game.gamemodule.loader

import android.app.Activity
import android.net.Uri
import androidx.annotation.CallSuper
import androidx.annotation.NonNull
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import com.yy.appbase.core.DefaultController
import com.yy.appbase.extensions.getTAG
import com.yy.base.env.RuntimeContext
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.YYFileUtils
import com.yy.framework.core.Environment
import com.yy.game.gamemodule.base.GameDownloadPresenter
import com.yy.game.gamemodule.base.GamePlayInfo
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.service.ICocosProxyService
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.hiyo.mvp.base.IMvpLifeCycleOwner
import com.yy.game.report.GameDownloadReporter
import java.io.File
import java.util.Random
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

abstract class BaseGameLoader constructor(env: Environment?) : DefaultController(env), IGameStartLoader,
    IMvpLifeCycleOwner {

    open var downloadPresenter: GameDownloadPresenter? = null

    /**
     * By default loaderState and loadState() both return this same object.
     */
    val stateLiveData = MutableLiveData<Int>()
    val failCodeLiveData = MutableLiveData<Int>()

    /**
     * 加载失败时的附加值
     */
    private var loadFailExtra = -1
    private var currentGameInfo: GameInfo? = null

    open val loaderState: MutableLiveData<Int>
        get() = stateLiveData

    @Volatile
    var sceneKey: String = ""

    /**
     * 资源路径
     */
    @Volatile
    var resourcePaths: Array<String> = Array(0) { "" }

    /**
     * Initializers run in declaration order, so the registry already exists when the init block
     * below uses it; moving that block above this line would break construction.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    open val lifecycleOwner: LifecycleOwner
        get() = this

    /**
     * This leaves the state RESUMED as soon as the object exists. onEvent is final, so these calls
     * made from the constructor never reach subclass code.
     */
    init {
        onEvent(Lifecycle.Event.ON_CREATE)
        onEvent(Lifecycle.Event.ON_START)
        onEvent(Lifecycle.Event.ON_RESUME)
    }

    final override fun onEvent(event: Lifecycle.Event) {
        lifecycleRegistry.handleLifecycleEvent(event)
    }

    /**
     * destroy() does not call this, so the lifecycle stays RESUMED until this is called.
     */
    open fun pauseAndDestroy() {
        onEvent(Lifecycle.Event.ON_PAUSE)
        onEvent(Lifecycle.Event.ON_DESTROY)
    }

    /**
     * 取 url 的 scheme://host[:port] 部分
     */
    open fun buildBaseUrl(url: String): String {
        return Uri.parse(url).run {
            buildString {
                append(scheme ?: "")
                append("://")
                append(host)
                if (port > 0) {
                    append(":")
                    append(port)
                }
            }
        }
    }

    fun newSalt(): String {
        return generateSalt()
    }

    private fun generateSalt(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890"
        val len = 18 // 盐值长度
        val b = StringBuilder()
        val random = Random()
        // nextFloat() is in [0, 1), so the index runs from 0 to 35 and never reaches chars.length,
        // which gives 18 characters drawn from 36.
        while (b.length < len) {
            b.append(chars[(random.nextFloat() * chars.length).toInt()])
        }
        return b.toString()
    }

    fun resolvePaths(path: String): Array<String> {
        // Debuggable builds check the file and log on the caller's thread; other builds move that
        // file-system check to YYTaskExecutor.execute. Either way the method returns the
        // one-element array arrayOf(path).
        if (RuntimeContext.sIsDebuggable) {
            MLog.info(
                getTAG(this),
                "game path:%s, fileExist:%b, ver:%s, url:%s",
                path,
                YYFileUtils.isFileExisted(path)
            )
        } else {
            YYTaskExecutor.execute(Runnable {
                MLog.info(
                    getTAG(this@BaseGameLoader),
                    "game path:%s, fileExist:%b, ver:%s, url:%s",
                    path,
                    YYFileUtils.isFileExisted(path)
                )
            })
        }
        return arrayOf(path)
    }

    @CallSuper
    open fun prepareGame(gameId: String?, gameVersion: String?, gameInfo: GameInfo) {
        currentGameInfo = gameInfo
        downloadPresenter = GameDownloadPresenter(gameInfo)
        downloadPresenter?.checkOnPrepare(gameInfo, true);
    }

    /**
     * 游戏路径准备好后的回调
     *
     * @param path: 游戏地址
     */
    open fun onPathReady(path: String, localOrForce: Boolean) {

    }

    /**
     * 获取当前游戏需要的文件列表
     */
    @NonNull
    open fun gameFileList(): List<String> {
        // The result is empty until prepareGame has set currentGameInfo, or whenever
        // downloadPresenter is null.
        currentGameInfo?.let {
            return downloadPresenter?.gameFileList(it) ?: emptyList()
        }
        return emptyList()
    }

    /**
     * 取消下载
     */
    open fun cancelDownload() {
        downloadPresenter?.cancelDownload()
    }


    override fun destroy() {
        super.destroy()
    }

    // region IGameStartLoader
    private var path = ""

    /** The URL the game was started at. */
    val startUrlLiveData = MutableLiveData<String>()

    override fun loadState(): MutableLiveData<Int> = stateLiveData

    override fun setGamePath(path: String) {
        this.path = path
        resourcePaths = resolvePaths(path)
    }

    override fun gamePath(): String = path

    override fun buildStartUrl(path: String): String = Uri.fromFile(File(path)).toString()

    /**
     * postValue delivers on the main thread, and if it is called twice before delivery only the
     * later URL is seen.
     */
    override fun startGame(url: String) = startUrlLiveData.postValue(url)

    override fun downloadPresenter(): GameDownloadPresenter? = downloadPresenter

    /**
     * The interface path always passes the default extra of -1.
     */
    override fun onLoadFailed(code: Int) = onLoadFail(code)
    // endregion

    fun onLoadFail(@LoadFailCode failCode: Int, gameInfo: Int = -1) {
        // Only the first failure is posted, and the extra is saved with it.
        if (failCodeLiveData.value == null) {
            failCodeLiveData.postValue(failCode)
            this.loadFailExtra = gameInfo
        }
    }

    /** The one who asked a loader for its game. */
    interface IGameLoaderCallback

    /** Where a loader's file downloads are reported, with what extra. */
    interface LoaderCallback {
        fun downloadReporter(): GameDownloadReporter?
        fun reportExtra(): Map<String, String>?
    }

    interface GameLoaderHost {
        fun playContext(): GamePlayContext?
        fun cocosProxyService(): ICocosProxyService
        fun activity(): Activity?
        fun gameCallback(): com.yy.game.intgame.LoadedGameCallback
        fun playInfo(): GamePlayInfo
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class LoadFailCode {
        companion object
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class LoaderState

    companion object
}
