/*
 * Rate-limits an action by uptime: callers check isIntervalElapsed, then call markAction after
 * acting to restart the wait.
 */
package com.yy.game.gamemodule.simplegame.single.list;

import android.os.SystemClock;

import androidx.annotation.IntRange;

import com.yy.base.logger.MLog;

public class ActionInterval {

    /**
     * 时间
     */
    long intervalMillis = 0;//uptime time
    /**
     * 最后动作时间
     */
    long lastActionTime = 0;

    public ActionInterval(@IntRange(from = 0) int intervalMillis) {
        // Negative intervals are clamped to zero, so every check passes; the log below still
        // reports the value passed in.
        this.intervalMillis = Math.max(0, intervalMillis);

        if (intervalMillis < 0) {
            MLog.error("ActionInterval", "[ActionInterval] wrong interval: %d", intervalMillis);
        }
    }

    public boolean isIntervalElapsed() {
        long timeGap = SystemClock.uptimeMillis() - lastActionTime;
        return timeGap >= intervalMillis;
    }

    public void markAction() {
        lastActionTime = SystemClock.uptimeMillis();
    }

}
