/*
 * Runnable that logs recommended-channel data as JSON at debug level; any exception is caught and
 * its stack trace printed instead of thrown.
 */
package com.yy.game.growth

import com.yy.base.logger.MLog
import com.yy.base.utils.json.JsonParser

/**
 * 输出PK游戏结果数据日志的任务
 */
internal class PkResultLogTask(private val data: RecommendChannelInfo?) : Runnable {

    override fun run() {
        try {
            MLog.debug("GameGuideChannelExperiment", "handlePkGameResult data: ${JsonParser.toJson(data)}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
