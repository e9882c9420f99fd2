/*
 * Fetches the user's first and last login times for the game. callApp checks the request, then
 * asks for the data with a MSG_GET_USER_EXTRA_INFO message whose callback answers the game. Every
 * reply, errors included, is built by buildResult, so the game always gets the same shape. Error
 * replies carry 0 for both times.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.data.UserExtraInfo
import com.yy.appbase.service.callback.IGetUserExtraInfoCallback
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.utils.json.JsonParser
import com.yy.framework.core.BaseMsgDef
import com.yy.framework.core.MsgDispatcher
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class UserExtraInfoHandler : IGameCallAppHandler {
    override fun getTypeCallback(): String = "hg.getUserExtraInfo.callback"

    override fun getEventCallback(): CocosProxyType? = CocosProxyType.getExtraUserInfoCallback

    override fun getType(): String = "hg.getUserExtraInfo"

    override fun getEvent(): CocosProxyType = CocosProxyType.getExtraUserInfo

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if (reqJson is String) {
            val json = JsonParser.obtainJSONObject(reqJson)
            // optLong yields 0 for a missing or non-numeric uid, which fails this check. The uid
            // only gates the request; the message carries just the callback object.
            if (json.optLong("uid") > 0L) {
                MsgDispatcher.getInstance().sendMessage(BaseMsgDef.MSG_GET_USER_EXTRA_INFO, object : IGetUserExtraInfoCallback {
                    override fun onSuccess(data: UserExtraInfo) {
                        callback.callGame(buildResult(0, "success", data.firstLoginTime, data.lastLoginTime))
                    }

                    override fun onError(code: Int, msg: String) {
                        callback.callGame(buildResult(code, msg, 0L, 0L))
                    }
                })
            } else {
                callback.callGame(buildResult(-1, "uid is invalid", 0L, 0L))
            }
        } else {
            callback.callGame(buildResult(-1, "param error", 0L, 0L))
        }
    }

    /**
     * extraInfo is nested as a serialized string, so the game must parse it a second time. For
     * example, (0, "success", 100, 200) gives code 0, msg success and extraInfo
     * "{\"firstLoginTime\":100,\"lastLoginTime\":200}".
     */
    private fun buildResult(code: Int, msg: String, firstLoginTime: Long, lastLoginTime: Long): String {
        val json = JsonParser.obtainJSONObject()
        val extra = JsonParser.obtainJSONObject()
        json.put("code", code)
        json.put("msg", msg)
        extra.put("firstLoginTime", firstLoginTime)
        extra.put("lastLoginTime", lastLoginTime)
        json.put("extraInfo", extra.toString())
        return json.toString()
    }
}
