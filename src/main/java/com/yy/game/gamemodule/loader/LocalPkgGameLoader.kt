/*
 * Starts a game straight from the package name in its GameInfo, with no preload.
 */
package com.yy.game.gamemodule.loader

import com.yy.framework.core.Environment
import com.yy.hiyo.game.base.bean.GameInfo

class LocalPkgGameLoader(environment: Environment?, iGameloaderCallback: BaseGameLoader.IGameLoaderCallback) : NormalGameLoader(environment, iGameloaderCallback) {
    override fun supportsPreload(): Boolean {
        return false
    }

    override fun createOptions(): GameLoaderOptions {
        return GameLoaderOptions()
    }

    override fun getGameUrl(gid: Long): String {
        return ""
    }

    override fun initLoader(remoteUrl: String?, roomId: String?, gameInfo: GameInfo) {
        // Sets the load state to 1 immediately. Unlike the parent, it skips super.initLoader and
        // download observation.
        loadState().value = 1
        val pkgPath = gameInfo.gamePkgName
        setGamePath(pkgPath)
        startGame(buildStartUrl(gamePath()))
    }
}
