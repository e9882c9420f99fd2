/*
 * Supplies the game SDK with host-app services through IHagoBridge: a storage directory, the
 * shared OkHttp client, the application context, an executor, file functions, the API host, a
 * logger, statistics and the auth token. The executor, logger, statistics and file-function
 * objects are created once per bridge, and the same instance is returned on each call. appCallGame
 * forwards to cocosProxyService, which must be assigned first, because while it is null the
 * message is silently dropped.
 */
package com.yy.game.gamemodule.loader

import android.content.Context

import com.yy.appbase.http.CommonHttpHeader
import com.yy.base.env.RuntimeContext
import com.yy.base.logger.MLog
import com.yy.base.okhttp.OkHttpUtils
import com.yy.base.utils.filestorage.FileStorageUtils
import com.yy.game.gamemodule.gamefile.GameFileFunction
import com.yy.game.gamemodule.gamefile.TimedFileFunction
import com.yy.game.gamemodule.webgame.WebGameEnv
import com.yy.hago.gamesdk.interfaces.IExecutor
import com.yy.hago.gamesdk.interfaces.IFileFunction
import com.yy.hago.gamesdk.interfaces.IHagoBridge
import com.yy.hago.gamesdk.interfaces.ILog
import com.yy.hago.gamesdk.interfaces.IStatic
import com.yy.hiyo.game.service.ICocosProxyService

import okhttp3.OkHttpClient

class GameHagoBridge : IHagoBridge {

    /**
     * The game-file implementation is wrapped in TimedFileFunction, and getFileFunction hands out
     * this wrapped instance.
     */
    val fileFunctionImpl = TimedFileFunction(GameFileFunction())

    var cocosProxyService: ICocosProxyService? = null

    private val gameExecutor = GameExecutor()

    private val gameLogger = GameLogger()

    private val gameStatistics = GameStatistics()

    override fun getCacheDir(prefix: String): String {
        // Resolves a per-prefix directory in external file storage and logs its absolute path
        // before returning it.
        val path = FileStorageUtils.getInstance().getExternalFileDir(prefix).absolutePath
        MLog.info("gamesdk", "getCacheDir path:$path")
        return path
    }

    override fun getOkHttp(): OkHttpClient {
        return OkHttpUtils.getDefault().okHttpClient
    }

    override fun getContext(): Context {
        return RuntimeContext.sApplicationContext.applicationContext
    }

    override fun getExecutor(): IExecutor {
        return gameExecutor
    }

    override fun getFileFunction(): IFileFunction {
        return fileFunctionImpl
    }

    override fun getApiHost(): String {
        return WebGameEnv.apiHost()
    }

    override fun getLogger(): ILog {
        return gameLogger
    }

    override fun getStatic(): IStatic {
        return gameStatistics
    }

    override fun getToken(): String? {
        return CommonHttpHeader.getAuthToken()
    }

    override fun appCallGame(context: String, tag: Int, msgObj: Map<String, Any>) {
        // The argument order changes here, because the tag goes last in appCallGameWithType.
        cocosProxyService?.appCallGameWithType(context, msgObj, tag)
    }
}
