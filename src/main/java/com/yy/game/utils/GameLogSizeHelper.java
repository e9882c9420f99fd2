/*
 * Counts game log volume: each message's byte length goes into a per-level total plus a fixed
 * prefix estimate. The first time the sum reaches 2 MB, a toast and an error log are shown.
 * printTotalSize logs the totals, and reset clears them and re-arms the warning; all three methods
 * share one lock on the instance.
 */
package com.yy.game.utils;

import android.widget.Toast;

import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.ToastUtils;

/**
 * 游戏log大小, 只在debug环境下使用. 加reset方法的时候, reset的时间点要想好, 不要出现刚start就reset的情况.
 */
public class GameLogSizeHelper {
    private boolean sizeWarned = false;        // log size 超出2M的时候, 是否toast过.
    private long verboseBytes; // 输出的Verbose日志大小
    private long debugBytes;    // 输出的Debug日志大小
    private long infoBytes;
    private long warnBytes;
    private long errorBytes;
    private long prefixBytes;  // 前缀占得大小

    /**
     * Byte length of a sample log prefix, added once per counted message to estimate the prefix
     * each log line carries.
     */
    private static final int PREFIX_BYTES = "2018-11-29 10:36:54.532 21955-22019/com.yy.hiyo D/[GLThread\u00a05128,\u00a0hc\u00a0=\u00a0189377395,\u00a0XXXXXXXXXX]:".getBytes().length;

    public synchronized void addLogSize(int tag, String msg) {
        // In non-debuggable builds nothing is counted, so the totals stay zero.
        if (!RuntimeContext.sIsDebuggable) {
            return;
        }

        if (!StringUtils.isNotEmpty(msg)) {
            return;
        }
        // getBytes uses the platform default charset, so non-ASCII text counts more bytes than
        // characters.
        int len = msg.getBytes().length;
        // 2~6 依次为 verbose, debug, info, warn, error
        if (2 == tag) {
            this.verboseBytes += len;
        } else if (3 == tag) {
            this.debugBytes += len;
        } else if (4 == tag) {
            this.infoBytes += len;
        } else if (5 == tag) {
            this.warnBytes += len;
        } else if (6 == tag) {
            this.errorBytes += len;
        }
        // The prefix is counted for every non-empty message, even when the tag is outside 2 to 6
        // and no level total grows.
        prefixBytes += PREFIX_BYTES;

        long totalBytes = verboseBytes + debugBytes + infoBytes + warnBytes + errorBytes + prefixBytes;
        // 2 * 1024 * 1024 = 2,097,152 bytes; sizeWarned makes the toast fire only once until
        // reset.
        if (totalBytes >= 2 * 1024 * 1024) {
            // 2M
            if (!sizeWarned) {
                ToastUtils.showToast(RuntimeContext.sApplicationContext, "current log size is too big", Toast.LENGTH_SHORT);
                sizeWarned = true;
                MLog.error("LogSizeHelper", "game log size too big !!!total:%d ,v:%d, d:%d, i:%d, w:%d, e:%d ,pre:%d", totalBytes, verboseBytes, debugBytes, infoBytes, warnBytes, errorBytes, prefixBytes);
            }
        }
    }

    public synchronized void printTotalSize() {
        if (!RuntimeContext.sIsDebuggable) {
            return;
        }
        long totalBytes = verboseBytes + debugBytes + infoBytes + warnBytes + errorBytes + prefixBytes;
        MLog.error("LogSizeHelper", "current game log total size:%d, v:%d, d:%d, i:%d, w:%d, e:%d ,pre:%d", totalBytes, verboseBytes, debugBytes, infoBytes, warnBytes, errorBytes, prefixBytes);
    }

    public synchronized void reset() {
        sizeWarned = false;
        verboseBytes = 0;
        debugBytes = 0;
        infoBytes = 0;
        warnBytes = 0;
        errorBytes = 0;
        prefixBytes = 0;
    }

}
