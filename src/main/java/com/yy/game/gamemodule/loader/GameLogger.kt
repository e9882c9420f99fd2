/*
 * Adapts the game SDK's ILog to MLog, one method per level; only d checks the level first and
 * skips the call when MLog's level is above debug.
 */
package com.yy.game.gamemodule.loader

import com.yy.base.logger.MLog
import com.yy.hago.gamesdk.interfaces.ILog

class GameLogger : ILog {
    override fun v(tag: String, log: String) {
        MLog.verbose(tag, log)
    }

    override fun d(tag: String, log: String) {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(tag, log)
        }
    }

    override fun i(tag: String, log: String) {
        MLog.info(tag, log)
    }

    override fun e(tag: String, log: String) {
        MLog.error(tag, log)
    }
}
