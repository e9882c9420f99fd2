/*
 * Wraps another GameWebSocket, passing every call through to it and reporting each connection step
 * to an optional ConnectionMonitor. open reports the connect attempt, then swaps the caller's
 * callback for a MonitoredCallback, so open, error, close and message events reach both the caller
 * and the monitor. Sends are reported after the wrapped socket has been given the data, and close
 * is reported before it is passed on. Without a monitor the wrapper only forwards calls.
 */
package com.yy.game.cocos2d

import com.yy.game.cocos2d.net.IpInfo
import okhttp3.Response

class MonitoredWebSocket : GameWebSocket {
    private val ws: GameWebSocket
    private var monitor: ConnectionMonitor? = null

    constructor(ws: GameWebSocket) {
        this.ws = ws
    }

    constructor(monitor: ConnectionMonitor, ws: GameWebSocket) : this(ws) {
        this.monitor = monitor
    }

    override fun open(url: String, protocols: String, cb: WebSocketCallback, roomId: String, gameId: String) {
        monitor?.onConnect(url)
        ws.open(url, protocols, MonitoredCallback(cb), roomId, gameId)
    }

    override fun sendString(s: String?) {
        ws.sendString(s)
        monitor?.onSent(s)
    }

    override fun sendBinary(bs: ByteArray?) {
        ws.sendBinary(bs)
        monitor?.onSent(bs)
    }

    override fun close() {
        monitor?.onClosing()
        ws.close()
    }

    /**
     * cleanup is not reported to the monitor.
     */
    override fun cleanup() {
        ws.cleanup()
    }

    /**
     * Declared inner so it reads the outer monitor field at event time.
     */
    inner class MonitoredCallback(private val cb: WebSocketCallback) : WebSocketCallback {
        override fun onOpen(selectedProtocol: String, gameWebInfo: IpInfo) {
            cb.onOpen(selectedProtocol, gameWebInfo)
            monitor?.onOpen(gameWebInfo)
        }

        /**
         * The monitor hears of a failure before the caller; every other event reaches the caller
         * first.
         */
        override fun onError(s: String?, e: Throwable?, r: Response?, i: Int) {
            monitor?.onFailure(e, r, i)
            cb.onError(s, e, r, i)
        }

        override fun onClose(s: String?, i: Int) {
            cb.onClose(s, i)
                monitor?.onClosed(i)
        }

        override fun onStringMessage(message: String) {
            cb.onStringMessage(message)
            monitor?.onReceived(message)
        }

        override fun onBinaryMessage(message: ByteArray) {
            cb.onBinaryMessage(message)
            monitor?.onReceived(message)
        }
    }
}
