/*
 * Builds a game's desktop shortcut icon and URL, then sends a synchronous shortcut-to-desktop
 * message on the main thread and acts on the result. The bitmap and URL are computed in run before
 * posting. The main-thread part packs them, together with the game name and id, into a Bundle. A
 * Boolean true result notifies the task's listener, stores a per-game added flag, shows a toast
 * and reports a success event; any other result goes to onShortcutFailed.
 */
package com.yy.game.growth

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.ResourceUtils
import com.yy.framework.core.BaseMsgDef
import com.yy.framework.core.MsgDispatcher
import com.yy.hiyo.game.base.singlegame.SingleGamePref
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

internal class ShortcutCreateRunnable(private val task: GameShortcutExperiment7, private val icon: Bitmap?) : Runnable {
    override fun run() {
        val bitmap = createIcon(task.experiment, icon, task.iconSpec)
        val url = buildUrl(task.experiment, task.gameInfo)
        YYTaskExecutor.postToMainThread(object : Runnable {
            override fun run() {
                val bundle = Bundle()
                bundle.putParcelable("iconBmp", bitmap)
                bundle.putString("url", url)
                bundle.putString("title", task.gameInfo.gname)
                // The game id also serves as the shortcut id.
                bundle.putString("shortcut_id", task.gameInfo.gid)
                val msg = Message()
                msg.what = BaseMsgDef.MSG_SEND_SHORTCUT_TO_DESKTOP
                msg.setData(bundle)

                val sendSuccess = MsgDispatcher.getInstance().sendMessageSync(msg)
                MLog.info("GameShortcutExperiment", "createShortCut gid: %s, sendSuccess: %s", task.gameInfo.gid, sendSuccess)
                // Only a Boolean true from the dispatcher counts as success; null or a result of
                // any other type falls through to the failure path.
                if (sendSuccess is Boolean && sendSuccess!!) {
                    task.listener?.onAdded()
                    SingleGamePref.setBoolean("has_clicked_add_shortcut" + task.gameInfo.gid, true)

                    showToast(task.experiment, ResourceUtils.getString(com.yy.game.R.string.p), true)
                    HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20037895")
                            .put("function_id", "shortcut_add_success_show")
                            .put("gid", task.gameInfo.gid)
                            .put("trigger_type", task.triggerType))
                } else {
                    onShortcutFailed(task.experiment, task.gameInfo, task.triggerType, task.listener)
                }
            }
        })
    }
}
