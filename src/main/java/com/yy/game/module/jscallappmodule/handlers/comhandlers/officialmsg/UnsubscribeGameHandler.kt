/*
 * Handles a game's request to unsubscribe from a game's official messages. The gameId from the
 * request JSON is used to fetch the player's sub-account info through IGameOfficialMsgService.
 * When that info holds a member, it unsubscribes using the member's sub_account_id. Every outcome
 * after the lookup is returned to the game through sendResult as {"code","msg"}. The codes are 0
 * on success, 1000 when the member is a default instance, -1 when data is null, or the service's
 * own code on failure.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers.officialmsg

import com.yy.appbase.callback.ICommonCallback
import com.yy.appbase.extensions.TAG
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.StringUtils
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.IGameOfficialMsgService
import com.yy.hiyo.game.service.SubscribeOfficialMsgCallback
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis
import net.ihago.base.api.subaccount.GetMySubAccountInfoResp
import org.json.JSONObject

/**
 * Replies go back under the type "hg.unsubscribeGame.callback" and the event
 * unSubscribeOfficialMsgCallback.
 */
class UnsubscribeGameHandler :IGameCallAppHandler {
    override fun getTypeCallback(): String? = "hg.unsubscribeGame.callback"

    override fun getEventCallback(): CocosProxyType? = CocosProxyType.unSubscribeOfficialMsgCallback

    override fun getType(): String = "hg.unsubscribeGame"

    override fun getEvent(): CocosProxyType? =
        CocosProxyType.unSubscribeOfficialMsg

    /**
     * Requests that are not Strings are ignored and get no reply.
     */
    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        (reqJson as? String)?.let {handleUnsubscribe(it, callback)}
    }

    private fun handleUnsubscribe(reqJson: String, back: IComGameCallAppCallBack) {
        val Json = JsonParser.obtainJSONObject(reqJson)
        var gameId = Json.getString("gameId")
        // An empty gameId skips the lookup, and no reply is sent.
        if(StringUtils.isNotEmpty(gameId)) {
            ServiceManagerProxy.getServiceManager()?.let {manager ->
                val gameOfficialMsgService = manager.getService(IGameOfficialMsgService::class.java)
                gameOfficialMsgService?.let {
                    gameOfficialMsgService.getSubAccountInfo(gameId, object :ICommonCallback<GetMySubAccountInfoResp> {
                        override fun onSuccess(data: GetMySubAccountInfoResp?, vararg ext: Any?) {
                            // Null data from a successful lookup is answered with code -1 and "can
                            // not get account info".
                            data?.let {
                                // Only a member that is not the default instance supplies the
                                // sub_account_id that the unsubscribe call needs.
                                if(!data.member.__isDefaultInstance())
                                {
                                    // The service is looked up again inside the callback; if it is
                                    // gone by then, no unsubscribe happens and no reply is sent.
                                    ServiceManagerProxy.getServiceManager()?.let {manager ->
                                        val gameOfficialMsgService = manager.getService(IGameOfficialMsgService::class.java)
                                        gameOfficialMsgService?.let {
                                            val subAccountId = data.member.sub_account_id
                                            gameOfficialMsgService.unSubscribe(subAccountId, gameId, object : SubscribeOfficialMsgCallback {
                                                override fun onSuccess() {
                                                    sendResult(0, back)
                                                }

                                                override fun onFailed(code: Int, msg: String?) {
                                                    sendResult(code, back, msg)
                                                }

                                            })
                                        }
                                    }
                                    // Reported as soon as the unsubscribe request is issued,
                                    // before its result arrives.
                                    HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20035553").put("function_id", "official_msg_back_click")
                                            .put("gid", gameId))
                                } else {
                                    // the response carries no sub-account member
                                    sendResult(1000, back)
                                }
                            } ?: sendResult(-1, back, "can not get account info")
                        }

                        // A failed lookup forwards the service's code and message unchanged.
                        override fun onFail(code: Int, msg: String?, vararg ext: Any?) {
                            sendResult(code, back, msg)
                        }

                    })
                }
            }
        }

    }

    /**
     * msg defaults to "", but a null msg from a failure callback is passed on as null. Then
     * org.json's put removes the key, so the reply carries only "code".
     */
    private fun sendResult(code: Int, back: IComGameCallAppCallBack, msg: String? = "") {
        MLog.debug(TAG, "code:$code, msg:$msg")
        // The reply is built and delivered to the game on a worker thread, not on the thread that
        // called sendResult.
        YYTaskExecutor.execute(Runnable {
            var jsonObject: JSONObject = JsonParser.obtainJSONObject()
            jsonObject.put("code", code)
            jsonObject.put("msg", msg)
            back.callGame(jsonObject.toString())
        })
    }
}
