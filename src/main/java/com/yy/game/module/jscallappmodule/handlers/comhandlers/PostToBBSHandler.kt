/*
 * Forwards a game's request to post to BBS. The JSON is parsed into BBSShareData off the main
 * thread, marked as coming from a game, and wrapped into ShareData. The share itself is then
 * started on the main thread through WebShareTask.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.socialplatformbase.data.BBSShareData
import com.yy.socialplatformbase.data.ShareData
import net.ihago.bbs.srv.mgr.SourceType

class PostToBBSHandler : IGameCallAppHandler {

    override fun getType(): String {
        return Type
    }

    override fun getTypeCallback(): String {
        return TypeCallback
    }

    /**
     * The callback is never invoked, so the game gets no result from this handler.
     */
    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        YYTaskExecutor.execute {
            if (reqJson is String) {
                var bbsShareData = JsonParser.parseJsonObject(reqJson, BBSShareData::class.java)
                // This overrides whatever source type the game sent.
                bbsShareData.sourceType = SourceType.GAME_Source.value
                var shareData = ShareData.builder().type(3).bbsShareData(bbsShareData).build()
                YYTaskExecutor.postToMainThread(WebShareTask(shareData))
            }
            // This is logged for every request, including non-String ones that are otherwise
            // ignored.
            MLog.info("PostToBBSHandler", "callApp, reqJson=$reqJson")
        }
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    companion object {
        private const val Type = "hg.postToBBS"
        private const val TypeCallback = "hg.postToBBS.callback"
    }
}
