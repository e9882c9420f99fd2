package com.yy.game.gamemodule

import android.content.Context

/**
 * What a playing game's call-app handlers get from its game module: the context, and running work
 * on the main thread (true) or a worker thread.
 */
interface GameHandlerCallback {
    val context: Context

    /**
     * The caller picks the thread; false posts the runnable to a worker thread.
     */
    fun post(runnable: Runnable, mainThread: Boolean)
}
