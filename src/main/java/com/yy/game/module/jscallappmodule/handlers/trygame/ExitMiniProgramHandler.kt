/*
 * Forwards the game's "hg.exitMiniProgram" request to the web game controller callback, passing
 * the "confirm" flag read from the request JSON. No reply goes back through callApp's callback.
 */
package com.yy.game.module.jscallappmodule.handlers.trygame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.utils.json.JsonParser
import com.yy.game.gamemodule.webgame.WebGameCallAppController
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class ExitMiniProgramHandler (private val mCallBack: WebGameCallAppController.WebGameCallAppCallback) :
    IGameCallAppHandler {

    override fun getTypeCallback() = ""

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.exitMiniProgram"
    }

    override fun  <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if (reqJson is String) {
            // opt returns null if "confirm" is absent, like the optString lookup used elsewhere.
            val confirm = JsonParser.obtainJSONObject(reqJson!!)
                .opt("confirm")
            // Only a real JSON boolean passes this check. A string such as "true" or a number
            // skips onExitMiniProgram, just as non-String requests do.
            if (confirm is Boolean) {
                mCallBack.onExitMiniProgram(confirm)
            }

        }
    }
}
