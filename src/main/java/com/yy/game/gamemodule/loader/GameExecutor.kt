/*
 * Adapts the game SDK's IExecutor to YYTaskExecutor: postToMain goes to the main thread, post and
 * postDelayed go to execute, and remove cancels through removeTask.
 */
package com.yy.game.gamemodule.loader

import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.hago.gamesdk.interfaces.IExecutor

class GameExecutor : IExecutor {
    override fun postToMain(runnable: Runnable) {
        YYTaskExecutor.postToMainThread(runnable)
    }

    override fun remove(runnable: Runnable) {
        YYTaskExecutor.removeTask(runnable)
    }

    override fun post(runnable: Runnable) {
        YYTaskExecutor.execute(runnable)
    }

    override fun postDelayed(time: Long, runnable: Runnable) {
        // The SDK passes the delay first, while YYTaskExecutor.execute takes the runnable first.
        YYTaskExecutor.execute(runnable, time)
    }
}
