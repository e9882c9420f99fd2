/*
 * Tracks the time and status of three load stages for one game (token, engine and game) and builds
 * statistics records from them. Callers set the SDK, game info and resource host, then call
 * setGameIdAndVersion, onTokenLoaded, onEngineLoaded and onGameLoaded in that order. Each call
 * stores a timestamp and status in shared fields that report reads. Only the engine stage's record
 * goes to PerformanceReporter. When the environment-settings flag is on, the engine stage keeps
 * the SDK's file list and posts a CDN-file upload, and a successful game stage uploads the file
 * lists and returns check tips to the caller.
 */
package com.yy.game.gamemodule.loader

import android.os.Handler
import com.yy.appbase.account.AccountUtil
import com.yy.base.logger.MLog
import com.yy.base.okhttp.OkHttpUtils
import com.yy.base.utils.MD5Utils
import com.yy.base.utils.SystemUtils
import com.yy.base.utils.json.JsonParser
import com.yy.game.module.gameroom.ui.GameLanguage
import com.yy.game.utils.PerformanceReporter
import com.yy.hago.gamesdk.GameSDK
import com.yy.hago.gamesdk.remotedebug.RemoteGameDebugService
import com.yy.hiidostatis.api.StatisContent
import com.yy.hiyo.game.base.bean.GameInfo
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

class GameLoadReporter {
    val tag = "WebGameLoadReporter"
    private var gameSdk: GameSDK? = null
    private var gameInfo: GameInfo? = null
    private var gameId: String = ""
    /**
     * Timestamps are epoch milliseconds; zero means the stage has not happened yet, and costTime
     * turns any span with a zero end into "0".
     */
    private var tokenStartTime: Long = 0
    private var tokenEndTime: Long = 0
    /**
     * Statuses start at -1, so a stage that never reported shows as "-1" in the record.
     */
    private var tokenLoadStatus: Int = -1
    private var engineLoadStatus: Int = -1
    private var engineEndTime: Long = 0
    private var gameEndTime: Long = 0
    private var gameLoadStatus: Int = -1
    private var resourceHost: String = ""
    /**
     * A Handler built with no arguments binds to the looper of the constructing thread, so
     * NonPkgFileRunnable runs on that thread.
     */
    private val handler: Handler = Handler()
    private var version: String = ""
    /**
     * Filled only at the engine stage under the environment setting; reportFrontSeqfiles returns
     * early while it is null, so the game-stage upload needs the engine stage first.
     */
    private var engineFileList: MutableList<String>? = null

    fun setGameSdk(gameSdk: GameSDK?) {
        this.gameSdk = gameSdk
    }

    fun setGameInfo(gameInfo: GameInfo?) {
        this.gameInfo = gameInfo
    }

    fun setGameIdAndVersion(gid: String, version: String) {
        // Starting the token clock here makes this the first timing call.
        tokenStartTime = System.currentTimeMillis()
        gameId = gid
        this.version = version
    }

    fun onTokenLoaded(status: Int) {
        tokenEndTime = System.currentTimeMillis()
        tokenLoadStatus = status
    }

    fun onEngineLoaded(status: Int) {
        engineEndTime = System.currentTimeMillis()
        engineLoadStatus = status
        // The engine stage builds the one record sent to PerformanceReporter.
        report("engine_load", "end")
    }
    fun onGameLoaded(status: Int) : String? {
        gameEndTime = System.currentTimeMillis()
        gameLoadStatus = status
        // Returns the game-stage check tips, or null when remote debugging is on, the environment
        // setting is off or the load was fast enough.
        return report("game_load", "end")
    }

    fun setResourceHost(resourceHost: String) {
        this.resourceHost = resourceHost
    }

    /**
     * 上报download文件表
     */
    private fun reportFrontSeqfiles(gameName: String, fileList: List<String>) {
        // Copying to locals lets the null check smart-cast the mutable properties.
        val engineFileList = this.engineFileList
        val gameInfo = this.gameInfo
        if (engineFileList == null || gameInfo == null) {
            MLog.error(tag, "reportFrontSeqfiles engineFileList is null")
            return
        }
        val token = "<X_HAGO_TOKEN>"
        val JSON: MediaType? = MediaType.parse("application/json; charset=utf-8")
        // The envelope holds spec before spec is filled; the later puts still appear because both
        // refer to the same object.
        val spec = JsonParser.obtainJSONObject();
        val json = JsonParser.obtainJSONObject();
        json.put("kind", "FrontSeqfile");
        json.put("apiVersion", "api/v1");
        json.put("spec", spec);

        spec.put("gameName", gameName)
        spec.put("sourceType", 1)
        spec.put("language", GameLanguage.getLanguage(gameInfo))
        spec.put("countryCode", AccountUtil.registerCountry())
        spec.put("fileList", JSONArray(fileList))
        spec.put("engineFileList", JSONArray(engineFileList))

        val body = RequestBody.create(JSON, json.toString())
        // The URL is resourceHost plus a fixed path, so setResourceHost must be called first or
        // the URL has no scheme.
        val request = Request.Builder()
            .url(resourceHost + "/api/v1/frontSeqfiles")
            .method("POST", body)
            .addHeader("X-Hago-Token", token)
            .build()

        val defaultHttpClient = OkHttpUtils.getDefault()
        val call = defaultHttpClient.okHttpClient.newCall(request)
        // enqueue runs the request on OkHttp's dispatcher; the callbacks only log, and closing the
        // body releases the connection.
        call.enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    MLog.debug(tag, "reportfrontSeqfiles success ${response.header("X-Hago-Request-Id")}")
                    response.body()?.close()
                }

                override fun onFailure(call: Call, e: IOException) {
                    MLog.debug(tag, "reportfrontSeqfiles err $e")
                }
            }
        )
    }

    /**
     * 上报cdn文件表
     */
    private fun reportCdnFile(gameName: String, packId: String, fileList: List<String>) {
        val token = "<X_HAGO_TOKEN>"
        val JSON: MediaType? = MediaType.parse("application/json; charset=utf-8")
        val json = JsonParser.obtainJSONObject();
        json.put("gameName", gameName);
        // The version passed from NonPkgFileRunnable is used as the package id; toInt throws
        // NumberFormatException if it is not numeric.
        json.put("packId", packId.toInt());
        json.put("cdnFileList", JSONArray(fileList));

        val body = RequestBody.create(JSON, json.toString())
        val request = Request.Builder()
            .url(resourceHost + "/api/v1/frontPackages/reportCDNFile")
            .method("POST", body)
            .addHeader("X-Hago-Token", token)
            .build()

        val defaultHttpClient = OkHttpUtils.getDefault()
        val call = defaultHttpClient.okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.body()?.close()
            }

            override fun onFailure(call: Call, e: IOException) {
                MLog.debug(tag, "reportCDNFile err $e")
            }
        })
    }

    private fun report(stage: String, stageProcess: String): String? {
        var checkTips: String? = null
        // Games under remote debugging produce no record and no tips.
        if (RemoteGameDebugService.useRemoteIp(gameId)) {
            MLog.debug(tag, "remoteDebug not reportHiido")
            return checkTips
        }
        val content = StatisContent()
        content.put("time", System.currentTimeMillis() / 1000)
        // The key is the lowercase MD5 of the epoch seconds placed between a fixed prefix and
        // suffix.
        val md5String = MD5Utils.getMD5String("<HIIDO_SIGN_PREFIX>" + System.currentTimeMillis() / 1000 + "<HIIDO_SIGN_SUFFIX>");
        val key = md5String.toLowerCase()
        content.put("key", key)
        content.put("stage", stage)
        content.put("stage_process", stageProcess)
        content.put("gameid", gameId)

        // Engine and game times are both measured from the end of the token stage. For example,
        // token end 1000, engine end 1800 and game end 4000 give 800 and 3000.
        content.put("token_load_time", costTime(tokenStartTime, tokenEndTime))
        content.put("engine_load_time", costTime(tokenEndTime, engineEndTime))
        content.put("game_load_time", costTime(tokenEndTime, gameEndTime))
        content.put("token_load_status", tokenLoadStatus.toString())
        content.put("engine_load_status", engineLoadStatus.toString())
        content.put("game_load_status", gameLoadStatus.toString())
        content.put("token_load_status", tokenLoadStatus.toString())
        // Load-data fields are added only when the SDK has load data.
        if (gameSdk?.gameLoadData != null) {
            val loadData = gameSdk?.gameLoadData;
            content.put("down_file_count", loadData?.downFileCount.toString())
            content.put("is_first_load", loadData?.isFirstLoad.toString())
            content.put("down_success_file_count", loadData?.downSuccessFileCount.toString())
            content.put("down_file_size", loadData?.downFileTotalSize.toString())
            content.put("file_in_pkg_count", loadData?.pkgFileCount.toString())
            content.put("load_file_total", loadData?.totalFile.toString())
            content.put("nonMainPkg_file_count", loadData?.nonMainPkgFileCount.toString())

            // Game-stage checks, done only when environment settings are shown.
            if (SystemUtils.isShowEnvSetting() && "game_load" == stage) {
                if (gameLoadStatus == 0) {
                    val file = gameSdk?.allFile
                    if (file != null) {
                        reportFrontSeqfiles(gameId, file)
                    }
                }
                // For example, a token end of 1000 and a game end of 21000 give 20000 ms, which is
                // over the 15000 ms limit and sets the slow-load tip.
                val gameReadyTime = gameEndTime - tokenEndTime
                // A zero engine time means the game finished before onEngineLoaded was called.
                if (engineEndTime <= 0) {
                    checkTips = "hg.gameLoadResult调用应该在游戏加载进度条读完时, 文档地址 https://docs.example/resourceCenter?page=intermodalGames&path=zh%2Flife%2FgameLoadResult.html"
                } else if (gameReadyTime > 15 * 1000) {
                    checkTips = "游戏加载速度太慢>15s 或未调用hg.gameLoadResult\ngame load too slow please fix ${gameReadyTime}ms"
                }
            }
            else if (SystemUtils.isShowEnvSetting() && "engine_load" == stage) {
                val nonPkgFileList = gameSdk?.nonPkgFile;
                // Each file loaded outside the main package is listed with its index, for example
                // "0:a.js\n1:b.png\n".
                if (nonPkgFileList?.size != 0) { // 需要配置首包
                    checkTips = "游戏下载的cdn文件列表,需要调整首包:\n"
                    if (nonPkgFileList != null) {
                        for (i in nonPkgFileList.indices) {
                            checkTips += "$i:${nonPkgFileList[i]}\n"
                        }
                        // The CDN-file upload is posted to the handler's thread instead of running
                        // inside report.
                        handler.post(NonPkgFileRunnable(checkTips, nonPkgFileList))
                    }
                    MLog.debug(tag, "nonpkgFile $checkTips")
                }
                // Keeps the full file list for reportFrontSeqfiles at the game stage.
                engineFileList = gameSdk?.allFile?.toMutableList()
            }
        }
        // Only the engine stage sends the record; the game stage returns tips only.
        if ("engine_load" == stage) {
            PerformanceReporter.report(content)
            MLog.debug(tag, "report $content")
        }
        return checkTips
    }

    /**
     * Returns the span as a string. A zero start or end gives "0", and a negative span (start 800,
     * end 500) is clamped to "0".
     */
    private fun costTime(startTime: Long, endTime: Long): String {
        var time = endTime - startTime
        if (endTime == 0L || startTime == 0L) {
            time = 0
        }
        if (time < 0) {
            time = 0
        }
        return time.toString()
    }

    /**
     * Reports the files loaded from the CDN outside the main package.
     */
    inner class NonPkgFileRunnable(val checkTips: String?, val nonPkgFileList: List<String>) : Runnable {
        /**
         * gameId and version are read from the outer reporter when the runnable runs, not when it
         * was posted.
         */
        override fun run() {
            reportCdnFile(gameId, version, nonPkgFileList)
        }
    }
}
