/*
 * Lets a game open an in-app URI. On a background task, callApp parses the String payload, reads
 * its "uri" field and posts a UriHandleRunnable to the main thread. That runnable passes the
 * string to the URI service through mCallback. No reply reaches the game.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.json.JsonParser
import com.yy.game.gamemodule.GameHandlerCallback
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

/**
 * mCallback is public because UriHandleRunnable reaches it through this handler.
 */
class UriJumpHandler(val mCallback: GameHandlerCallback) : IGameCallAppHandler {

    override fun getTypeCallback(): String? = null

    override fun getEventCallback(): CocosProxyType? = null

    override fun getType() = "hg.jumpUri"

    override fun getEvent(): CocosProxyType? = CocosProxyType.jumpUri

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        YYTaskExecutor.execute(Runnable {
            MLog.info(TAG, "callApp:" + reqJson)
            if (reqJson is String) {
                val jsonObj = JsonParser.obtainJSONObject(reqJson)
                val uri = jsonObj.optString("uri")
                YYTaskExecutor.postToMainThread(UriHandleRunnable(this, uri))
            }
        })
    }

    companion object {

        private const val TAG = "UriJumpHandler"
    }
}
