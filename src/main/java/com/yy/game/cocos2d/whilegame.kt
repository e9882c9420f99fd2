package com.yy.game.cocos2d

import com.yy.game.cocos2d.net.IpInfo
import okhttp3.Response

/**
 * Watches one game connection: connect, open, close, failure and the traffic each way.
 */
interface whilegame {
    fun dogame(url: String)
    fun dogame(gameWebInfo: IpInfo)
    fun dogame()
    fun dogame(i: Int)
    fun dogame(e: Throwable?, r: Response?, i: Int)

    /** Received text and binary. */
    fun ifgame(s: String?)
    fun dogame(text: ByteArray)

    /** Sent text and binary. */
    fun forgame(s: String?)
    fun ifgame(bs: ByteArray?)
}
