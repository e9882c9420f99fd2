/*
 * Lets a game send an IM message to another user. The request JSON gives a message type, target
 * uid and content. The handler first loads the target's profile for avatar and nick. Only
 * plain-text messages are then built and passed to the IM send service on a worker thread. Nothing
 * is reported back to the game, and every failure path ends silently.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.kvomodule.KvoModuleManager
import com.yy.appbase.kvomodule.module.UserInfoModule
import com.yy.appbase.kvo.UserInfoKS
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.callback.OnProfileCallback
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.FP
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.im.ImDataFactory
import com.yy.hiyo.im.ImService
import ikxd.msg.MsgInnerType

/**
 * 游戏直接发送im消息的接口
 * */
class SendMsgHandler : IGameCallAppHandler {
    companion object {}

    /**
     * Returns an empty string rather than null.
     */
    override fun getTypeCallback(): String {
        return ""
    }

    override fun getEventCallback(): CocosProxyType? {
        return CocosProxyType.sendMsgCallback
    }

    override fun getType(): String {
        return "hg.sendMsg"
    }

    override fun getEvent(): CocosProxyType {
        return CocosProxyType.sendMsg
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // Only string requests are handled, and the callback is never invoked.
        if (reqJson is String) {
            sendImMsg(reqJson)
        }
    }

    private fun sendImMsg(reqJson: String) {
        MLog.info("SendMsgHandler", "sendImMsg reqJson=$reqJson")
        val json = JsonParser.obtainJSONObject(reqJson)
        // Missing keys give defaults: msgType 0, toUid 0 and content "".
        val type = json.optInt("msgType")
        val toUid = json.optLong("toUid")
        val msgContent = json.optString("content")
        // Throws if the UserInfoModule is not registered.
        val userInfoModule = KvoModuleManager.getModule(UserInfoModule::class.java)!!
        // The target's profile is needed because the text message is built with that user's avatar
        // and nick.
        userInfoModule.getUserInfo(toUid, object : OnProfileCallback {
            // A failed profile lookup drops the message without any log or reply.
            override fun onFail(id: Int, msg: String?, response: String?) {
            }

            override fun onSuccess(id: Int, userInfoKSList: List<UserInfoKS>?) {
                // The message is sent only when the list is non-empty and its first entry is
                // non-null.
                if (!FP.empty(userInfoKSList) && userInfoKSList!![0] != null) {
                    // Any other msgType is accepted but nothing is sent.
                    if (type == MsgInnerType.kMsgInnerTxt.value) {
                        // Building and storing the message runs off the calling thread.
                        YYTaskExecutor.execute {
                            // Null avatar or nick are replaced by "".
                            val pair = ImDataFactory.sendTextMsg(msgContent, toUid, userInfoKSList[0].avatar
                                    ?: "", userInfoKSList[0].nick
                                    ?: "")
                            // If the service manager is unavailable, the built message is
                            // discarded.
                            if (ServiceManagerProxy.getServiceManager() != null) {
                                val service = ServiceManagerProxy.getServiceManager()?.getService(ImService::class.java)
                                service?.sendService?.sendOldIMToDbMsg(pair.first, pair.second)
                            }
                        }
                    }
                }
            }
        })

    }
}
