/*
 * Game-to-app controller for indie games that registers two handlers, both reporting to the same
 * IndieGameCallAppCallback passed in at construction.
 */
package com.yy.game.gamemodule.simplegame.indie

import com.yy.framework.core.Environment
import com.yy.game.gamemodule.BaseGameCallAppController
import com.yy.game.module.jscallappmodule.handlers.common.GameCommonCallAppHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.ICocosProxyService

class IndieGameCallAppController(env: Environment, cocosProxyService: ICocosProxyService, private val indieGameCallAppCallback: IndieGameCallAppCallback)
    : BaseGameCallAppController(env, cocosProxyService) {
    override fun getSupportHandler(): Array<IGameCallAppHandler> {
        // A new array with fresh handler instances is built on every call, with the result handler
        // first.
        return arrayOf(
            ReceiveGameResultHandler(indieGameCallAppCallback),
            GameCommonCallAppHandler(indieGameCallAppCallback)
        )
    }
}
