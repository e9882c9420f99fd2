/*
 * Listener told when loading is shown and as progress changes.
 */
package com.yy.game.gamemodule.cloudgame

interface CloudGameLoadingListener {
    fun onShow()
    fun onProgress(progress: Int)
}
