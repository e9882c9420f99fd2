/*
 * Listener that receives loading progress updates as an integer.
 */
package com.yy.game.gamemodule.cloudgame

interface CloudGameProgressListener {
    fun onProgress(progress: Int)
}
