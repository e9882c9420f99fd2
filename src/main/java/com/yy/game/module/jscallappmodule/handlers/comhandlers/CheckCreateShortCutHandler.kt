/*
 * Answers the game's check-create-shortcut request with a fixed result. callApp ignores the
 * request body and passes code 0 and an empty message to report. report logs both values, then
 * builds a JSON object with "code" and "msg" and sends it back through the callback. The type
 * strings and proxy events are how a request reaches this handler and how its reply is routed.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.data.JsonStringBuilder
import com.yy.appbase.extensions.TAG
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

/**
 * @Description: 监测是否可以创建桌面快捷方式
 *
 */
class CheckCreateShortCutHandler(private val gameInfo: GameInfo) : IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return "hg.checkCreateShortCut.callback"
    }

    override fun getEventCallback(): CocosProxyType? {
        return CocosProxyType.checkCreateShortCutCallback
    }

    override fun getType(): String {
        return "hg.checkCreateShortCut"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.checkCreateShortCut
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        val code = 0
        val msg = ""

        report(code, callback, msg)
    }

    private fun report(code: Int, callback: IComGameCallAppCallBack, msg: String) {
        MLog.debug(TAG, "code:$code, msg:$msg")
        // The reply is built and sent inside a Runnable handed to YYTaskExecutor.execute, so its
        // timing follows that executor rather than the caller of callApp.
        YYTaskExecutor.execute(object: Runnable {
            override fun run() {
                val returnObj = JsonStringBuilder.newBuilder()
                returnObj.put("code", code).put("msg", msg)
                callback.callGame(returnObj.buildJson())
            }
        })

    }
}
