/*
 * Loads an ordinary game. initLoader watches the download presenter, resolves the package path
 * (replaced by a non-empty local-debug path when that flag is set) and starts the game from it.
 * The download observer maps state 2 to load state 1 and state 3 to a 1001 failure with load state
 * -1.
 */
package com.yy.game.gamemodule.loader

import androidx.lifecycle.Observer

import com.yy.base.logger.MLog
import com.yy.base.utils.SettingFlags
import com.yy.base.utils.StringUtils
import com.yy.framework.core.Environment
import com.yy.game.download.GamePathHelper
import com.yy.hiyo.game.base.bean.GameInfo

/**
 * 普通游戏
 * */
open class NormalGameLoader(environment: Environment?, iGameloaderCallback: BaseGameLoader.IGameLoaderCallback) : BaseGameLoader(environment) {
    override fun exitGame() {
        super.exitGame()
    }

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
        super.initLoader(remoteUrl, roomId, gameInfo)
        MLog.debug("baseGame", "init loader url=$remoteUrl,roomId=$roomId, gameInfo=$gameInfo")

        // 下载处理
        observeDownload()
        // Seeds 0 only when no load state exists yet, so an earlier value such as 1 is kept.
        loadState().value ?: loadState().setValue(0)
        var pkgPath = GamePathHelper.pkgPath(gameInfo)

        // 游戏本地调试
        if (SettingFlags.getBoolean("key_game_local_dev", false)) {
            SettingFlags.getStringValue("key_game_local_dev_path")?.apply {
                if (StringUtils.isNotEmpty(this)) {
                    pkgPath = this
                }
            }
        }
        // This throws if GamePathHelper returned null and no debug path replaced it.
        setGamePath(pkgPath!!)
        startGame(buildStartUrl(gamePath()))
    }

    /**
     * 下载处理
     * */
    private fun observeDownload() {
        // The loader is the lifecycle owner here. With no presenter or download state, nothing is
        // observed.
        downloadPresenter()?.downloadState()?.observe(this, Observer {
            when (it) {
                2 -> {
                    loadState().value.let { it1 ->
                        if (it1 != 1) {
                            loadState().postValue(1)
                        }
                    }
                }

                3 -> {
                    onLoadFailed(1001)
                    loadState().postValue(-1)
                }
            }
        })
    }

}
