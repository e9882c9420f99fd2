/*
 * Replies to the game with the JSON string stored in the game_from_h5_json setting flag, ignoring
 * the request body.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.utils.SettingFlags
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class Web2GameParamHandler : IGameCallAppHandler {
    /**
     * Both type strings are empty, while getEvent and getEventCallback return real proxy types.
     */
    override fun getType(): String = ""

    override fun getTypeCallback(): String = ""

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        callback.callGame(SettingFlags.getStringValue("game_from_h5_json"))
    }

    override fun getEvent(): CocosProxyType = CocosProxyType.getWeb2GameParamJson

    override fun getEventCallback(): CocosProxyType? = CocosProxyType.getWeb2GameCallBack
}
