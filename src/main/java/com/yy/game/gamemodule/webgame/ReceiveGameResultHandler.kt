/*
 * Registers for the "hg.pkResult" call and the postGameResult proxy event, and forwards the game's
 * result payload to the WebGameCallAppCallback given at construction.
 */
package com.yy.game.gamemodule.webgame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class ReceiveGameResultHandler(gameCallAppCallback: WebGameCallAppController.WebGameCallAppCallback) :
    IGameCallAppHandler {

    private val callAppCallback: WebGameCallAppController.WebGameCallAppCallback = gameCallAppCallback

    companion object {}


    /**
     * An empty type callback and a null event callback mean no reply type or event is named for
     * this call.
     */
    override fun getTypeCallback(): String? {
        return "";
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.pkResult"
    }

    override fun getEvent(): CocosProxyType {
        return CocosProxyType.postGameResult
    }


    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // Payloads that are not Strings are dropped, and the IComGameCallAppCallBack is never
        // invoked.
        if (reqJson is String) {
            MLog.info("ReceiveGameResultHandler", "callApp:$reqJson"
            )
            callAppCallback.onGameResult(reqJson)
        }
    }
}
