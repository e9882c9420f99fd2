/*
 * Reads "uid" from the map and, only when it is a Long, posts WebGamePlayer.ifgame with it to the
 * main thread; data must not be null.
 */
package com.yy.game.gamemodule.webgame

import com.yy.base.taskexecutor.YYTaskExecutor

internal class UidHandler(private val owner: WebGamePlayer, private val data: Map<*, *>?) : Runnable {
    override fun run() {
        if (data!!["uid"] is Long) {
            val tempUid = data["uid"] as Long
            YYTaskExecutor.postToMainThread {
                WebGamePlayer.ifgame(owner, tempUid)
            }
        }
    }
}
