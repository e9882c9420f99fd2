/*
 * Answers a game's friend-list request by asking the shared FriendListRequester. The reply goes
 * through the callback in a shape that depends on the callback's type. An ObjectCallBack receives
 * the friend list itself, while a JsonCallBack receives a JSON string holding errMsg, errCode 0
 * and the serialized users. On failure only a JsonCallBack hears back, with errCode -1, and the
 * failure is logged either way. The request payload itself is never read.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.json.JsonParser
import com.yy.game.bean.FriendBean
import com.yy.game.bean.FriendListRequester
import com.yy.game.module.jscallappmodule.JsonCallBack
import com.yy.game.module.jscallappmodule.ObjectCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class GetFriendListHandler : IGameCallAppHandler {

    override fun getTypeCallback(): String? = "hg.getFriendInfos.callback"

    override fun getEventCallback(): CocosProxyType? = CocosProxyType.getFriendListCallBack

    override fun getType() = "hg.getFriendInfos"

    override fun getEvent(): CocosProxyType? = CocosProxyType.getFriendList

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        FriendListRequester.getInstance().requestFriendList(object : FriendListRequester.Callback {
            override fun onSuccess(friendList: List<FriendBean>) {
                // Any callback type other than these two gets no reply on success.
                if (callback is ObjectCallBack) {
                    callback.callGame(friendList);
                } else if(callback is JsonCallBack){
                    // The JSON is built and callGame is invoked on a background task, not inside
                    // onSuccess itself.
                    YYTaskExecutor.execute(Runnable{
                        val jsonObject = JsonParser.obtainJSONObject()
                        jsonObject.put("errMsg", "")
                        jsonObject.put("errCode", 0)
                        jsonObject.put("users", JsonParser.toJson(friendList))
                        callback.callGame(jsonObject.toString())
                    })
                }
            }

            override fun onFail() {
                if (callback is JsonCallBack){
                    val jsonObject = JsonParser.obtainJSONObject()
                    jsonObject.put("errMsg", "requestFriendList onFail")
                    jsonObject.put("errCode", -1)
                    callback.callGame(jsonObject)
                }
                MLog.error("GetFriendListHandler", "requestFriendList failed");
            }
        })
    }

}
