package com.yy.game.report

import com.yy.base.logger.MLog
import com.yy.yylite.commonbase.hiido.HiidoStatis

/** Reports each game file download: its URL, result code (0 done) and time, with the loader's extra. */
class GameDownloadReporter {
    fun reportDownload(url: String, code: Int, costMs: Long, extra: Map<String, String>?) {
        MLog.info("GameDownloadReporter", "download %s code:%d cost:%d extra:%s", url, code, costMs, extra)
        // The code is sent as text, for example 0 as "0". The extra map only goes to the log.
        HiidoStatis.reportReturnCode(url, costMs, code.toString())
    }
}
