/*
 * Exposes the group request handler to games and ties its lifetime to the game session. Each game
 * start builds a processor center for that game's id, and destroy releases every group handler.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.framework.core.Environment
import com.yy.game.gamemodule.BaseGameCallAppModule
import com.yy.game.module.router.AppNotifyGameRouter
import com.yy.game.module.jscallappmodule.gamegroup.base.IGameGroupFunc
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.ICocosProxyService

/*
 *
 * 小队相关
 */
class GameGroupModule(env: Environment, iCocosProxyService: ICocosProxyService, appNotifyGameRouter: AppNotifyGameRouter) : BaseGameCallAppModule(env, iCocosProxyService) {

    /**
     * Adapts the module's current game for the group code; with no current game, the group id is
     * an empty string.
     */
    private val groupFunc = object : IGameGroupFunc {
        override fun getGroupId(): String {
            return currentGame()?.gid ?: ""
        }

        override fun getAppRouter(): AppNotifyGameRouter = appNotifyGameRouter

        override fun getCurrentGame(): GameInfo? {
            return currentGame()
        }
    }

    private val groupHandler = GameGroupHandler(groupFunc)
    private val supportHandlers: Array<IGameCallAppHandler> = arrayOf(
            groupHandler
    )

    override fun getSupportHandler(): Array<IGameCallAppHandler> {
        return supportHandlers
    }

    override fun onGameStart(gameInfo: GameInfo) {
        super.onGameStart(gameInfo)
        groupHandler.createGroupCenter()
    }

    override fun destroy() {
        super.destroy()
        // Only handlers that extend BaseGroupCallAppHandler have release, so any other handler is
        // left untouched.
        supportHandlers.forEach {
            if (it is BaseGroupCallAppHandler) {
                it.release()
            }
        }

    }
}
