/*
 * Handles the game's result message. Requests under type hg.pkResult and event postGameResult are
 * logged, and their string payload is handed to IndieGameCallAppCallback.onResult.
 */
package com.yy.game.gamemodule.simplegame.indie

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class ReceiveGameResultHandler(private val gameCallAppCallback: IndieGameCallAppCallback) : IGameCallAppHandler {
    /**
     * 处理类的标识符
     *
     * @return 该处理类处理标识符
     */
    override fun getType(): String {
        return "hg.pkResult"
    }

    override fun getEvent(): CocosProxyType {
        return CocosProxyType.postGameResult
    }

    /**
     *
     * js调用app的回调接口
     *
     * @param reqJson     请求的参数，可以为null
     * @param callback 数据回调的接口
     */
    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // Only string payloads are forwarded and any other type is dropped; the supplied callback
        // is not invoked in either case.
        if (reqJson is String) {
            MLog.info("ReceiveGameResultHandler", "callApp:$reqJson")
            gameCallAppCallback.onResult(reqJson)
        }
    }

    override fun getTypeCallback(): String? {
        return ""
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    companion object
}
