/*
 * Supplies the Cocos call-app handlers for a game and ties their lifetime to one shared delegate.
 * A single GameCallAppDelegate, built from the environment and the notifier, is passed to all ten
 * handlers that getSupportHandler returns, so they all act through the same object. release runs
 * the parent's release first and then destroys that delegate.
 */
package com.yy.game.module.cocos

import com.yy.framework.core.Environment
import com.yy.game.gamemodule.CocosProxyModule
import com.yy.game.module.notify.GameNotify
import com.yy.game.module.jscallappmodule.handlers.cocos.CocosActionHandler
import com.yy.game.module.jscallappmodule.handlers.cocos.CocosCallbackHandler
import com.yy.game.module.jscallappmodule.handlers.cocos.CocosCommandHandler
import com.yy.game.module.jscallappmodule.handlers.cocos.CocosDataHandler
import com.yy.game.module.jscallappmodule.handlers.cocos.CocosDispatchHandler
import com.yy.game.module.jscallappmodule.handlers.cocos.CocosEventHandler
import com.yy.game.module.jscallappmodule.handlers.cocos.CocosNotifyHandler
import com.yy.game.module.jscallappmodule.handlers.cocos.CocosReportHandler
import com.yy.game.module.jscallappmodule.handlers.cocos.CocosStateHandler
import com.yy.game.module.jscallappmodule.handlers.cocos.CocosUpdateHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.ICocosProxyService

class CocosGameEngine(
    private val env: Environment,
    iCocosProxyService: ICocosProxyService,
    private var notify: GameNotify
) : CocosProxyModule(env, iCocosProxyService) {
    /**
     * Created once per engine from the constructor's notifier. It outlives any single handler
     * array and is destroyed only in release.
     */
    private val gameDelegate : GameCallAppDelegate = GameCallAppDelegate(env, notify)

    /**
     * Each call builds new handler objects, but every one of them wraps the same delegate.
     */
    override fun getSupportHandler(): Array<IGameCallAppHandler> = arrayOf(
        CocosEventHandler(gameDelegate),
        CocosDataHandler(gameDelegate),
        CocosStateHandler(gameDelegate),
        CocosDispatchHandler(gameDelegate),
        CocosUpdateHandler(gameDelegate),
        CocosNotifyHandler(gameDelegate),
        CocosActionHandler(gameDelegate),
        CocosCommandHandler(gameDelegate),
        CocosReportHandler(gameDelegate),
        CocosCallbackHandler(gameDelegate)
    )

    override fun release() {
        super.release()
        gameDelegate.destroy()
    }
}
