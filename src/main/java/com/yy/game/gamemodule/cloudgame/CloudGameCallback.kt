/*
 * Callback that reports a result code and whether it succeeded.
 */
package com.yy.game.gamemodule.cloudgame

interface CloudGameCallback {
    fun onResult(code: Int, success: Boolean)
}
