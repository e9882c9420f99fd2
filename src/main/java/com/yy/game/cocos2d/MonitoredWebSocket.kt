package com.yy.game.cocos2d

import com.yy.game.cocos2d.ifgame.intgame
import okhttp3.Response

/**
 * Wraps a socket so the monitor sees each call without changing what the wrapped socket does; with
 * no monitor it only forwards.
 */
class MonitoredWebSocket : supergame {
    private val ws: supergame
    private var monitor: whilegame? = null

    constructor(ws: supergame) {
        this.ws = ws
    }

    constructor(monitor: whilegame, ws: supergame) : this(ws) {
        this.monitor = monitor
    }

    override fun dogame(url: String, protocols: String, cb: throwgame, roomId: String, gameId: String) {
        // The monitor starts its clock before the real connect, so durations include the whole
        // handshake.
        monitor?.dogame(url)
        ws.dogame(url, protocols, MonitoredCallback(cb), roomId, gameId)
    }

    override fun dogame(s: String?) {
        ws.dogame(s)
        monitor?.forgame(s)
    }

    override fun dogame(bs: ByteArray?) {
        ws.dogame(bs)
        monitor?.ifgame(bs)
    }

    override fun dogame() {
        // Close is recorded before the socket closes, so a close callback raised during it finds
        // the monitor already finished.
        monitor?.dogame()
        ws.dogame()
    }

    override fun ifgame() {
        ws.ifgame()
    }

    inner class MonitoredCallback(private val cb: throwgame) : throwgame {
        override fun dogame(selectedProtocol: String, gameWebInfo: intgame) {
            cb.dogame(selectedProtocol, gameWebInfo)
            monitor?.dogame(gameWebInfo)
        }

        override fun dogame(s: String?, e: Throwable?, r: Response?, i: Int) {
            // The monitor records failure before the callback runs, so no later close callback is
            // reported again.
            monitor?.dogame(e, r, i)
            cb.dogame(s, e, r, i)
        }

        override fun dogame(s: String?, i: Int) {
            cb.dogame(s, i)
                monitor?.dogame(i)
        }

        override fun dogame(message: String) {
            cb.dogame(message)
            monitor?.ifgame(message)
        }

        override fun dogame(message: ByteArray) {
            cb.dogame(message)
            monitor?.dogame(message)
        }
    }
}
