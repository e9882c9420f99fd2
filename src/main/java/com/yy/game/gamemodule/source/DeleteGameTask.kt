/*
 * Deletes one game's downloaded package off the calling thread. Then, on the main thread, it shows
 * a toast and has the controller rebuild its list, so the removed entry disappears.
 */
package com.yy.game.gamemodule.source

import android.widget.Toast
import com.yy.base.env.RuntimeContext
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.ToastUtils
import com.yy.game.R
import com.yy.game.download.version.GameVersion

/**
 * <p>删除游戏包的异步任务</p>
 */
class DeleteGameTask constructor(private val controller: GameSourceController, private val gid: String) : Runnable {

    override fun run() {
        GameVersion.deleteGame(gid)
        YYTaskExecutor.postToMainThread(Runnable {
            ToastUtils.showToast(RuntimeContext.sApplicationContext, R.string.cg, Toast.LENGTH_SHORT)
            controller.refreshSourceList()
        })
    }

}
