package com.yy.game.cocos2d

import com.yy.game.cocos2d.net.IpInfo
import okhttp3.Response

/**
 * Watches one game connection: connect, open, close, failure and the traffic each way.
 */
interface ConnectionMonitor {
    fun onConnect(url: String)
    fun onOpen(gameWebInfo: IpInfo)
    fun onClosing()
    /**
     * The binary overload takes a non-null array, while its text counterpart accepts null.
     */
    fun onClosed(i: Int)
    fun onFailure(e: Throwable?, r: Response?, i: Int)

    /** Received text and binary. */
    fun onReceived(s: String?)
    fun onReceived(text: ByteArray)

    /** Sent text and binary. */
    fun onSent(s: String?)
    /**
     * Unlike onReceived(ByteArray), this binary overload accepts null.
     */
    fun onSent(bs: ByteArray?)
}
