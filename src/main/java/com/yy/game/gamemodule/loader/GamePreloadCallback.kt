/*
 * Handles the result of preloading a game package for a HagoGameLoader. On success it sets the
 * game path, reports unzip timing, starts the game and posts true to preloadResult. On error it
 * reports the code and posts false on the main thread.
 */
package com.yy.game.gamemodule.loader

import com.yy.appbase.extensions.getTAG
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.SettingFlags
import com.yy.base.utils.StringUtils
import com.yy.game.download.version.GameVersion
import com.yy.hago.gamesdk.interfaces.ICommonCallback

class GamePreloadCallback(private val owner: HagoGameLoader) : ICommonCallback<String> {

    override fun onSuccess(data: String) {
        owner.setGamePath(data)
        // 游戏本地调试
        if (SettingFlags.getBoolean("key_game_local_dev", false)) {
            // With the local-dev flag on, a non-empty stored path replaces the SDK path before the
            // start URL is built.
            SettingFlags.getStringValue("key_game_local_dev_path")?.apply {
                if (StringUtils.isNotEmpty(this)) {
                    owner.setGamePath(this)
                }
            }
        }
        // Elapsed time counts from owner.preloadStartTime, and the code 0 marks success.
        owner.gameContext().statReporter().reportUnzip(0, System.currentTimeMillis() - owner.preloadStartTime)
        owner.startGame(owner.buildStartUrl(owner.gamePath()))
        owner.preloadResult.postValue(true)
        MLog.error(getTAG(), "preZip pkg success")
    }

    override fun onError(code: Int, msg: String?) {
        MLog.error(getTAG(), "pre load game error!! code:%d,msg:%s", code, msg)
        owner.gameContext().statReporter().reportUnzip(code, System.currentTimeMillis() - owner.preloadStartTime, "unzip_${code}_$msg")
        // setValue must run on the main thread, so it is posted there. The success path uses
        // postValue instead.
        YYTaskExecutor.postToMainThread(Runnable {
            owner.preloadResult.setValue(false)
            // For codes 0 and 1 the stored game for this gid is also deleted.
            if (code == 0 || code == 1) {
                GameVersion.deleteGame(owner.gameContext().gameInfo().gid)
            }
        })
    }
}
