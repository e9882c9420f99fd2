/*
 * Supplies a BaseGameController with the handlers it supports for a pk game, and defines the
 * callback those handlers are built on. The owner passes one IPkGameCallBack into the constructor,
 * and getSupportHandler wraps that same instance in each of six handler objects, so whatever the
 * handlers report lands on a single implementation.
 */
package com.yy.game.gamemodule.pkgame

import com.yy.framework.core.Environment
import com.yy.game.gameproxy.IGameProxyCallBack
import com.yy.game.gamemodule.BaseGameController
import com.yy.game.module.jscallappmodule.handlers.pkgame.PkAppMessageHandler
import com.yy.game.module.jscallappmodule.handlers.pkgame.PkGameEndHandler
import com.yy.game.module.jscallappmodule.handlers.pkgame.PkGameMessageHandler
import com.yy.game.module.jscallappmodule.handlers.pkgame.PkGameStateHandler
import com.yy.game.module.jscallappmodule.handlers.pkgame.PkRoomSlotHandler
import com.yy.game.module.jscallappmodule.handlers.pkgame.PkScoreHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.ICocosProxyService
import com.yy.hiyo.voice.base.roomvoice.AbsVoiceRoom
import com.yy.hiyo.voice.base.roomvoice.RoomSlot

class PkGameCallAppProvider(env: Environment, iCocosProxyService: ICocosProxyService, private val iPkGameCallBack: IPkGameCallBack) :
    BaseGameController(env, iCocosProxyService) {

    /**
     * Builds a new array and new handlers on every call, so only the callback is shared between
     * calls.
     */
    override fun getSupportHandler(): Array<IGameCallAppHandler> =
        arrayOf(
            PkRoomSlotHandler(iPkGameCallBack),
            PkGameEndHandler(iPkGameCallBack),
            PkAppMessageHandler(iPkGameCallBack),
            PkScoreHandler(iPkGameCallBack),
            PkGameMessageHandler(iPkGameCallBack),
            PkGameStateHandler(iPkGameCallBack)
        )


    /**
     * Extends IGameProxyCallBack, so an implementation must also meet that contract.
     */
    interface IPkGameCallBack : IGameProxyCallBack {
        val roomSlot: RoomSlot<AbsVoiceRoom>

        fun onGameEnd()

        fun onAppMessage(message: String)

        fun updateScore(score: Int, otherScore: Int)

        fun onGameMessage(result: String)
    }
}
