/*
 * Turns connection lifecycle events into timing metrics and grouped connection events for one
 * game, net type and room. onConnect has to come first: it reads the group-report switch, stores
 * the url and starts the clock that every later report measures from. Three volatile flags act as
 * a small state machine. hasGameInfo separates failures before and after open, and failed and
 * finished let the first terminal event win, so a connection gets at most one result report. Send
 * and receive reports stop once either terminal flag is set.
 */
package com.yy.game.cocos2d

import com.yy.base.logger.MLog
import com.yy.base.utils.SettingFlags
import com.yy.base.utils.URLUtils
import com.yy.base.utils.network.NetworkUtils
import com.yy.game.cocos2d.net.IpInfo
import com.yy.yylite.commonbase.hiido.CalActionDefine
import com.yy.yylite.commonbase.hiido.HiidoGroupReporter
import com.yy.yylite.commonbase.hiido.HiidoNormalEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis
import okhttp3.Response

class NetMetricsMonitor(
    private val gameId: String,
    private val netType: String,
    private val roomId: String
) : ConnectionMonitor {
    private val TAG = "NetMetricsMonitor"

    /**
     * Volatile because socket callbacks and local close may come from different threads.
     */
    @Volatile private var hasGameInfo: Boolean = false
    @Volatile private var failed: Boolean = false
    @Volatile private var finished: Boolean = false
    /**
     * Never reassigned here, so onOpen always reports connect code "0".
     */
    private var lastCode: String = "0"
    private var startTime: Long = 0
    private var url: String = ""
    /**
     * Sampled once per onConnect; when false every grouped event below is skipped, but the timing
     * metrics still go out.
     */
    private var reportEnabled = false
    private var gameInfo: IpInfo? = null

    override fun onConnect(url: String) {
        reportEnabled = SettingFlags.getBoolean("key_hiido_group_report", false)
        this.url = url
        startTime = System.currentTimeMillis()
    }

    override fun onOpen(gameWebInfo: IpInfo) {
        hasGameInfo = true
        gameInfo = gameWebInfo
        reportConnect(url, netType, lastCode, startTime)
        reportCreateEvent("0")
    }

    /**
     * A local close counts as a close with code 0; since finished is then set, a later onClosed
     * from the socket reports nothing.
     */
    override fun onClosing() {
        onClosed(0)
    }

    override fun onClosed(i: Int) {
        if (!failed && !finished) {
            reportConnected(url, netType, i.toString(), startTime)
            reportConnectionResult("".toByteArray(), i, true)
        }
        // Set even when nothing was reported, so any later failure is ignored too.
        finished = true
    }

    override fun onFailure(e: Throwable?, r: Response?, i: Int) {
        if (finished || failed) {
            return
        }
        failed = true
        // An exception is mapped by NetworkUtils; otherwise the response status is used, e.g. a
        // refused handshake with 403 reports "403"; with neither, -2.
        val code = if (e != null) {
            NetworkUtils.getErrorCodeByExc(e)
        } else if (r != null) {
            r.code()
        } else {
            -2
        }
        // After open, the failure ends an established connection under the connected metric;
        // before open it is a failed connect, reported with a create event carrying the code.
        if (hasGameInfo) {
            reportConnected(url, netType, code.toString(), startTime)
            reportConnectionResult("".toByteArray(), code, true)
        } else {
            reportConnectError(url, netType, code.toString(), startTime)
            reportCreateEvent(code.toString())
        }
    }

    private fun isOpen(): Boolean {
        return !finished && !failed
    }

    override fun onReceived(s: String?) {
        // Null messages are ignored.
        s?.let {
            if (!isOpen()) {
                return
            }
            reportConnectionResult(it.toByteArray(), 0, false)
        }
    }

    override fun onReceived(text: ByteArray) {
        if (!isOpen()) {
            return
        }
        reportConnectionResult(text, 0, false)
    }

    override fun onSent(s: String?) {
        if (!isOpen()) {
            return
        }
        s?.let {
            reportConnectionEvent(it.toByteArray())
        }
    }

    override fun onSent(bs: ByteArray?) {
        if (!isOpen()) {
            return
        }
        bs?.let {
            reportConnectionEvent(it)
        }
    }

    /**
     * Elapsed milliseconds since onConnect, reported under the connect metric name with the given
     * code.
     */
    private fun reportConnect(url: String, netType: String, connectCode: String, startTime: Long) {
        MLog.debug(TAG, "reportMetrics() ${url}, code:$connectCode")
        val name = connectName(netType)
        val value = System.currentTimeMillis() - startTime
        HiidoStatis.reportAppMonitorReturnCode(name, value, connectCode)
    }

    private fun reportConnectError(url: String, netType: String, connectCode: String, startTime: Long) {
        MLog.debug(TAG, "reportMetrics() ${url}, code:$connectCode")
        val name = connectName(netType)
        val value = System.currentTimeMillis() - startTime
        HiidoStatis.reportAppMonitorReturnCode(name, value, connectCode)
    }

    /**
     * Same timing, but under the connected metric name, used when an opened connection ends.
     */
    private fun reportConnected(url: String, netType: String, connectCode: String, startTime: Long) {
        MLog.debug(TAG, "reportMetrics() ${url}, code:$connectCode")
        val name = connectedName(netType)
        val value = System.currentTimeMillis() - startTime
        HiidoStatis.reportAppMonitorReturnCode(name, value, connectCode)
    }

    private fun connectName(netType: String): String {
        // For example netType "wifi" and gameId "g1" give "ly_connect_wifi/g1".
        return "ly_connect_$netType/$gameId"
    }

    private fun connectedName(netType: String): String {
        return "ly_connected_$netType/$gameId"
    }


    /**
     * Per send: d4 is "0", v2 counts one send, v4 adds the byte count and v1 keeps the largest
     * elapsed time.
     */
    private fun reportConnectionEvent(bytes: ByteArray) {
        if (!reportEnabled) return

        val event = HiidoNormalEvent("app_game_connection", "connection", roomId)
        val v1 = System.currentTimeMillis() - startTime
        val domain = URLUtils.getDomainName(url)
        event.withDimens("d2", domain)
            .withDimens("d1", gameId)
            .withDimens("d3", gameInfo?.remoteIp ?: "")
            .withDimens("d4", "0")
            .withValue("v1", v1, CalActionDefine.MAX)
            .withValue("v2", 1, CalActionDefine.SUM)
            .withValue("v4", bytes.size, CalActionDefine.SUM)
            .withExtra("ud1", netType)
        HiidoGroupReporter.reportGroupEvent(event)
    }

    /**
     * Per receive or close: v3 counts one and v5 adds the bytes; closes pass an empty array, so v5
     * gains 0.
     */
    private fun reportConnectionResult(bytes: ByteArray, code: Int, isClose: Boolean) {
        if (!reportEnabled) return

        val event = HiidoNormalEvent("app_game_connection", "connection", roomId)
        val v1 = System.currentTimeMillis() - startTime
        val domain = URLUtils.getDomainName(url)
        event.withDimens("d2", domain)
            .withDimens("d1", gameId)
            .withDimens("d3", gameInfo?.remoteIp ?: "")
            .withDimens("d4", code.toString())
            .withValue("v1", v1, CalActionDefine.MAX)
            .withValue("v3", 1, CalActionDefine.SUM)
            .withValue("v5", bytes.size, CalActionDefine.SUM)
            .withExtra("ud1", netType)
        HiidoGroupReporter.reportGroupEvent(event)
        // A close ends the connection, so the batched event is flushed right away.
        if (isClose) {
            HiidoGroupReporter.flushEvent(event)
        }
    }

    /**
     * One create event per connection attempt, with "0" on open or the failure code, flushed at
     * once; v2 is the elapsed time.
     */
    private fun reportCreateEvent(code: String) {
        if (!reportEnabled) return

        val event = HiidoNormalEvent("app_game_connection", "create", roomId)
        val v2 = System.currentTimeMillis() - startTime
        val domain = URLUtils.getDomainName(url)
        event.withDimens("d2", domain)
            .withDimens("d1", gameId)
            .withDimens("d3", gameInfo?.remoteIp ?: "")
            .withDimens("d4", code)
            .withValue("v2", v2, CalActionDefine.SUM)
            .withExtra("ud1", netType)
        HiidoGroupReporter.reportGroupEvent(event)
        HiidoGroupReporter.flushEvent(event)
    }
}
