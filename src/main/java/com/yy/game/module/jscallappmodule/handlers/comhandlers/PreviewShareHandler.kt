/*
 * Opens the preview share page for a game. The request JSON is parsed into ShareParam on a
 * background task, and its file paths are resolved against the current game's files. A
 * ShareMessageTask carrying this handler and the param is then posted to the main thread.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.json.JsonParser
import com.yy.game.gamemodule.argame.ShareParam
import com.yy.game.gamemodule.GameModuleCallback
import com.yy.game.module.gameroom.ui.GamePathHelper
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class PreviewShareHandler(val mCallback: GameModuleCallback) : IGameCallAppHandler {
    override fun getType(): String {
        return Type
    }

    override fun getTypeCallback(): String? {
        return TypeCallBack
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        YYTaskExecutor.execute {
            if (reqJson is String) {
                MLog.info("PreViewShareHandler", "callApp:" + reqJson)
                val shareParam = JsonParser.parseJsonObject(reqJson, ShareParam::class.java) as ShareParam
                //判断下当前的gid
                val curGid = mCallback.gamingInfo.gid
                // comPath is resolved only when non-empty, so an absent path stays empty. The
                // cover, preview and sound paths are always passed to getGameFilePath, even when
                // empty.
                if (shareParam.comPath.length > 0) {
                    shareParam.comPath = GamePathHelper.getGameFilePath(curGid, shareParam.comPath)
                }
                shareParam.coverPath = GamePathHelper.getGameFilePath(curGid, shareParam.coverPath)
                shareParam.preViewPath = GamePathHelper.getGameFilePath(curGid, shareParam.preViewPath)
                shareParam.bgSoundPath = GamePathHelper.getGameFilePath(curGid, shareParam.bgSoundPath)
                YYTaskExecutor.postToMainThread(ShareMessageTask(this@PreviewShareHandler, shareParam))
            }
        }
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    companion object {
        private const val Type = "hg.openPreviewSharePage"
        private const val TypeCallBack = ""
    }
}
