package com.yy.game.module.jscallappmodule.gamegroup.module.stats

import com.yy.base.logger.MLog

/** Counts the group centers started in this process. */
object GroupModuleStats {
    private var starts = 0

    /**
     * Each call counts one more start and logs the running total.
     */
    fun report() {
        starts++
        MLog.info("GGTAG_GroupModuleStats", "group center started, count:$starts")
    }
}
