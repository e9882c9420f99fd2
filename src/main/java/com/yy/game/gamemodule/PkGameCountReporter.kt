/*
 * Counts the distinct gids of started games whose gameMode is 1 and stores them in a file as a
 * JSON list. Each time the count reaches a multiple of 3, 4, 5 or 6, it reports the matching
 * AppsFlyer event. loadFromLocal reads the saved list on a delayed background task and appends it
 * to the same in-memory list that reportGameStart checks, adds to and saves.
 */
package com.yy.game.gamemodule

import com.yy.appbase.appsflyer.AppsFlyerEvent
import com.yy.appbase.appsflyer.AppsFlyerHelper
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.tmp.PageResponse
import com.yy.base.utils.filestorage.FileStorageUtils
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.service.bean.GamePlayContext
import java.util.Collections

object PkGameCountReporter {
    private const val TAG = "GameAppFlyerFirebaseHelper"
    private const val PK_GAME_ID_FILE_NAME = "file_pk_game_count"
    /**
     * A synchronized list, because the load task and the callers of reportGameStart can reach it
     * on different threads.
     */
    private val gameIds: MutableList<String> = Collections.synchronizedList(ArrayList())

    fun reportGameStart(context: GamePlayContext?) {
        if (context != null) {
            val gameInfo = context.gameInfo
            if (gameInfo != null && gameInfo.gameMode == 1) {
                // A gid that is already in the list returns early, so repeat starts of one game
                // add nothing to the count.
                if (gameIds.contains(context.gameInfo?.gid)) {
                    MLog.info(TAG, "reportGameStart return")
                    return
                }
                val gid = context.gameInfo?.gid ?: ""
                gameIds.add(gid)
                saveToFile(gameIds)
                // size is the count after adding. For example, the 12th distinct gid reports the
                // 3, 4 and 6 events, and the 10th reports only the 5 event.
                val size = gameIds.size
                MLog.info(TAG, "pk gameStartCounts$size")
                if (size % 3 == 0) {
                    AppsFlyerHelper.reportEvent(AppsFlyerEvent()
                            .eventId("pk_game_total_kuanshu_3"))
                }
                if (size % 6 == 0) {
                    AppsFlyerHelper.reportEvent(AppsFlyerEvent()
                            .eventId("pk_game_total_kuanshu_6"))
                }
                if (size % 4 == 0) {
                    AppsFlyerHelper.reportEvent(AppsFlyerEvent()
                            .eventId("pk_game_total_kuanshu_4"))
                }
                if (size % 5 == 0) {
                    AppsFlyerHelper.reportEvent(AppsFlyerEvent()
                            .eventId("pk_game_total_kuanshu_5"))
                }
            }
        }
    }

    /**
     * The JSON writes run on background tasks one at a time, each on a copy of the list as it is
     * then, so the last write holds every gid.
     */
    private fun saveToFile(list: List<String>?) {
        MLog.info(TAG, "saveToFile data= " + list?.size)
        YYTaskExecutor.execute {
            // Locking on the object means only one write runs at a time, so two tasks never write
            // the file at once.
            synchronized(this) {
                val s: String = JsonParser.toJson(list?.let { ArrayList(it) })
                FileStorageUtils.getInstance().saveToFile(true, s,
                        PK_GAME_ID_FILE_NAME)
            }
        }
    }

    fun loadFromLocal() {
        MLog.info(TAG, "loadFromLocal")
        // The read waits PageResponse.getDelay(2). If parsing fails, the exception is printed and
        // the list is left as it was.
        YYTaskExecutor.execute({
                    val strFromFile = FileStorageUtils.getInstance().getStrFromFile(true, PK_GAME_ID_FILE_NAME)
                    try {
                        val list: List<String> = JsonParser.parseJsonList(strFromFile, String::class.java)
                        gameIds.addAll(list)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                PageResponse.getDelay(2))
    }
}
