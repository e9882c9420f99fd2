/*
 * Supplies the web game's call-app handlers, both wired to one WebGameCallAppCallback, so game
 * results and mini-program exits reach the same receiver.
 */
package com.yy.game.gamemodule.webgame

import com.yy.framework.core.Environment
import com.yy.game.gamemodule.BaseGameController
import com.yy.game.gameproxy.BaseGameCallAppCallback
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.ICocosProxyService

class WebGameCallAppController(
    env: Environment,
    iCocosProxyService: ICocosProxyService,
    iWebGameCallAppCallback: WebGameCallAppCallback
) : BaseGameController(env, iCocosProxyService) {

    private val callAppCallback: WebGameCallAppCallback = iWebGameCallAppCallback

    /**
     * A new array with fresh handler instances is built on each call, and each handler holds the
     * same callAppCallback.
     */
    override fun getSupportHandler(): Array<IGameCallAppHandler> {
        return arrayOf(
            ReceiveGameResultHandler(callAppCallback),
            com.yy.game.module.jscallappmodule.handlers.trygame.ExitMiniProgramHandler(callAppCallback)
        )
    }

    /**
     * Extends BaseGameCallAppCallback with the exit and result notifications.
     */
    interface WebGameCallAppCallback : BaseGameCallAppCallback {
        fun onExitMiniProgram(flag: Boolean)

        /**
         * Receives the raw "hg.pkResult" payload sent by the game.
         */
        fun onGameResult(resultJson: String)
    }


}
