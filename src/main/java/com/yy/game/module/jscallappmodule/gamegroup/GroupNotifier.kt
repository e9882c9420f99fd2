/*
 * Carries group traffic back to the game. Pushes go out through the app router as JSON
 * group-message notifications, while responses go to the callback stored on the request.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.json.JsonParser
import com.yy.game.module.jscallappmodule.gamegroup.base.IGameGroupFunc
import com.yy.game.module.jscallappmodule.gamegroup.base.IGroupNotifier
import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine

class GroupNotifier(private val handler: GameGroupHandler) : IGroupNotifier {

    override fun getGroupFunc(): IGameGroupFunc = handler.iGameGroupFunc

    override fun onGroupNotification(groupNotification: GroupRequest) {
        // The scope function run makes this the Runnable: on the main thread it is handed to a
        // worker, and on any other thread it runs at once on the calling thread.
        Runnable {
            MLog.info(TAG, "onGroupNotificationNotify $groupNotification")
            getGroupFunc().getAppRouter().notifyGame(JsonParser.toJson(groupNotification), AppNotifyGameDefine.GroupMsgNotify)
        }.run {
            if (YYTaskExecutor.isMainThread()) {
                YYTaskExecutor.execute(this)
            } else {
                this.run()
            }
        }
    }

    override fun onResponse(groupRequestEntity: GroupRequest) {
        MLog.info(TAG, "onResponseNotify $groupRequestEntity")
        groupRequestEntity.callBack?.callGame(groupRequestEntity)
        // Clearing the callback makes each request answer the game at most once; a repeated
        // onResponse only logs.
        groupRequestEntity.callBack = null
    }

    companion object {
        private const val TAG = "GGTAG_GameGroupHandler"
    }

}
