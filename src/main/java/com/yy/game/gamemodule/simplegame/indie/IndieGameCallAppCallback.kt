/*
 * Callback an indie game uses to hand the app its result string and finish.
 */
package com.yy.game.gamemodule.simplegame.indie

import com.yy.game.gameproxy.BaseGameCallAppCallback

/**
 * 独立游戏调用app的回调
 */
interface IndieGameCallAppCallback : BaseGameCallAppCallback {
    fun onResult(result: String)

    fun onFinish()
}
