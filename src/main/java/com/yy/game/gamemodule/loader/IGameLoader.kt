/*
 * Game loaders must supply URL lookup, options and preload support. The download hook and
 * preloading do nothing by default.
 */
package com.yy.game.gamemodule.loader

import com.yy.hiyo.game.base.gamemode.IGameDownloadInterface

interface IGameLoader {
    fun getGameUrl(gid: Long): String?

    fun setDownloadInterface(newGame: IGameDownloadInterface?) {
    }

    fun createOptions(): GameLoaderOptions

    fun supportsPreload(): Boolean

    fun preloadGame(remoteUrl: String, gameType: Int) {
    }
}
