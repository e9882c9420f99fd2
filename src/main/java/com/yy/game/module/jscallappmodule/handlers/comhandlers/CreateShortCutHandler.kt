/*
 * Turns a game's shortcut request into an app-wide message. callApp parses the String payload and
 * builds a Message whose bundle carries the game id from the GameInfo given at construction. It
 * picks the message code from the "showDialog" flag and sends the message through MsgDispatcher.
 * Payloads that are not Strings are ignored, and the callback is not used.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import android.os.Bundle
import android.os.Message
import com.yy.appbase.growth.GrowthMsgDef
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.utils.json.JsonParser
import com.yy.framework.core.MsgDispatcher
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class CreateShortCutHandler(private val gameInfo: GameInfo) : IGameCallAppHandler {

    override fun getTypeCallback(): String? = ""

    override fun getEventCallback(): CocosProxyType? = null

    override fun getType() = "hg.createShortCut"

    override fun getEvent(): CocosProxyType? = CocosProxyType.createShortCut

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        when (reqJson) {
            is String -> {
                val jsonObject = JsonParser.obtainJSONObject(reqJson)
                val showDialog = jsonObject.optInt("showDialog")
                val msg = Message.obtain()
                val bundle = Bundle()
                bundle.putString("gameId", gameInfo.gid)
                // msg.data holds this same Bundle, so a trigger_type added later in the when still
                // travels with the message.
                msg.data = bundle
                // A value of 0 asks for the shortcut to be created at once. Values 1 and 2 both
                // ask for the shortcut dialog and tag the bundle with trigger_type "2".
                when (showDialog) {
                    0 ->
                        msg.what = GrowthMsgDef.GAME_SHORTCUT_CREATE
                    1 -> {
                        msg.what = GrowthMsgDef.GAME_SHORTCUT_DIALOG_SHOW
                        bundle.putString("trigger_type", "2")
                    }
                    2 -> {
                        msg.what = GrowthMsgDef.GAME_SHORTCUT_DIALOG_SHOW
                        bundle.putString("trigger_type", "2")
                    }
                }
                MsgDispatcher.getInstance().sendMessage(msg)
            }
        }
    }

}
