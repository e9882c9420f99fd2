/*
 * Tracks a pending revive in a single-player game and, on success, tells the game through
 * callGameFunction with singleGameRelive and an empty JSON object.
 */
package com.yy.game.module.jscallappmodule.dogame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.hiyo.game.service.ICocosProxyService

class SingleGameRelive(private val cocosService: ICocosProxyService) {
    private var waitingRelive = false

    fun onReliveResult(success: Boolean) {
        // A failed result leaves waitingRelive unchanged.
        if (success) {
            cocosService.callGameFunction(CocosProxyType.singleGameRelive, "{}")
            waitingRelive = false
        }
    }

    fun startRelive() {
        waitingRelive = true
    }
}
