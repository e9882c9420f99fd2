/*
 * Logs the playing info as JSON under the GameShortcutExperiment tag; any exception from
 * serialising or logging is caught and printed instead of escaping run.
 */
package com.yy.game.growth

import com.yy.appbase.data.GamePlayInfoDBBean
import com.yy.base.logger.MLog
import com.yy.base.utils.json.JsonParser

internal class PlayingInfoLogger(private val playingInfo: GamePlayInfoDBBean) : Runnable {
    override fun run() {
        try {
            MLog.debug("GameShortcutExperiment", "checkMatchConfig playingInfo: " + JsonParser.toJson(playingInfo))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
}
