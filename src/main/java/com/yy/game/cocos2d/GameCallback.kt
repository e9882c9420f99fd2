/*
 * Receives the results of loading a game: bytes, messages, progress, info, paths, an error with
 * its okhttp response and code, and completion.
 */
package com.yy.game.cocos2d

import com.yy.game.cocos2d.ifgame.GameInfo
import okhttp3.Response

interface GameCallback {
    fun onData(data: ByteArray)
    fun onMessage(message: String?)

    fun onOptionalData(data: ByteArray?)
    fun onProgress(progress: Int)
    fun onInfo(info: GameInfo)
    fun onPathChanged(gamePath: String?)
    fun onPath(gamePath: String)
    fun onError(
        error: Throwable?,
        response: Response?,
        errorCode: Int,
    )
    fun onDone()
}
