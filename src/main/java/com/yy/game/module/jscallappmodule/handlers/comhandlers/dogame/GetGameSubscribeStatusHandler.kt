/*
 * Answers a game's query about its official sub-account status. callApp accepts only a String
 * request, reads gameId from it and asks IGameOfficialMsgService for the sub-account info. The
 * response, or the service's failure, is turned into a code and message, and callbackGame sends
 * them back to the game as a JSON string through the IComGameCallAppCallBack. An empty gameId or a
 * missing service ends the call with no reply to the game.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers.dogame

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
import net.ihago.base.api.subaccount.GetMySubAccountInfoResp
import net.ihago.base.api.subaccount.PopWindowMode

/**
 * 判断官方号是否有AB实验权限.
 */
class GetGameSubscribeStatusHandler : IGameCallAppHandler {
    /**
     * The reply name is the request type with ".callback" appended; getEventCallback and getEvent
     * give the matching CocosProxyType entries for the same pair.
     */
    override fun getTypeCallback(): String? {
        return "hg.getGameSubscribeStatus.callback"
    }

    override fun getEventCallback(): CocosProxyType? {
        return CocosProxyType.getGameSubscribeStatusCallback
    }

    override fun getType(): String {
        return "hg.getGameSubscribeStatus"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.getGameSubscribeStatus
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // Requests of any other type are dropped without a reply.
        if (reqJson is String){
            getSubscribeStatus(reqJson, callback)
        }
    }

    private fun getSubscribeStatus(json: String, callback: IComGameCallAppCallBack) {
        val jsonObject = JsonParser.obtainJSONObject(json)
        val gameId = jsonObject.getString("gameId")
        if (StringUtils.isNotEmpty(gameId)) {
            ServiceManagerProxy.getServiceManager()?.getService(IGameOfficialMsgService::class.java)
                ?.getSubAccountInfo(gameId, object : ICommonCallback<GetMySubAccountInfoResp> {
                    override fun onSuccess(resp: GetMySubAccountInfoResp?, vararg ext: Any?) {
                        // Codes: 1000 when info arrives, no member is set and pop_mode is not
                        // NOTHING; 1003 when member is set, which is checked first and so wins
                        // even if pop_mode is NOTHING; -1 with a message for a null response or
                        // for pop_mode NOTHING.
                        var code = 1000
                        var msg = ""
                        if (resp == null) {
                            code = -1
                            msg = "can not get account info"
                        }else{
                            if (!resp.member.__isDefaultInstance()){
                                code = 1003
                            }else if (resp.pop_mode.getValue() == PopWindowMode.NOTHING.getValue()){
                                code = -1
                                msg = "has not ab permission"
                            }
                        }

                        callbackGame(code, callback, msg)
                    }

                    override fun onFail(errCode: Int, msg: String?, vararg ext: Any?) {
                        // Service error codes are passed through unchanged, and a null message is
                        // sent as an empty string.
                        callbackGame(errCode, callback, msg ?: "")
                    }

                })
        }
    }

    private fun callbackGame(code: Int, back: IComGameCallAppCallBack, msg: String){
        MLog.debug(TAG, "code:$code, msg:$msg")
        // The JSON, e.g. {"code":1003,"msg":""}, is built and delivered inside a task handed to
        // YYTaskExecutor.execute, after the debug log is written.
        YYTaskExecutor.execute(Runnable {
            val result = JsonParser.obtainJSONObject()
            result.put("code", code)
            result.put("msg", msg)
            back.callGame(result.toString())
        })
    }
}
