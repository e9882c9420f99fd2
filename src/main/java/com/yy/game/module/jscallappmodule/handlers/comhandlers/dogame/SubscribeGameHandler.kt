/*
 * Lets a game ask the app to show the subscribe dialog for a game's official messages. callApp
 * takes only String requests, and subscribeGame reads gameId and triggerType from them. It then
 * calls IGameOfficialMsgService.showSubscribeDialog with a SubscribeOfficialMsgCallback, and
 * callbackGame returns that callback's outcome to the game as a JSON string with "code" and "msg"
 * keys. Nothing is sent back when gameId ends up empty or the service is unavailable.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers.dogame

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

/**
 * des: Subscription game official message
 */
class SubscribeGameHandler : IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return "hg.subscribeGame.callback"
    }

    override fun getEventCallback(): CocosProxyType? {
        return CocosProxyType.subscribeOfficialMsgCallback
    }

    override fun getType(): String {
        return "hg.subscribeGame"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.subscribeOfficialMsg
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if (reqJson is String){
            subscribeGame(reqJson, callback)
        }
    }

    private fun subscribeGame(json: String, callback: IComGameCallAppCallBack) {
        val jsonObject = JsonParser.obtainJSONObject(json)
        var gameId = ""
        // These defaults survive a parse failure. If reading gameId throws, gameId stays empty and
        // no dialog is shown; if only triggerType throws, the gameId already read is kept and
        // triggerType 0 is passed.
        var triggerType = 0
        try {
            gameId = jsonObject.getString("gameId")
            triggerType = jsonObject.getInt("triggerType")
        }catch (e: Exception){
            MLog.error(TAG, "parse Param error: $e")
        }

        if (StringUtils.isNotEmpty(gameId)) {
            ServiceManagerProxy.getServiceManager()?.getService(IGameOfficialMsgService::class.java)
                ?.showSubscribeDialog(gameId, object : SubscribeOfficialMsgCallback {
                    override fun onSuccess() {
                        // Success is reported as code 0 with an empty message, unlike the 1000
                        // that GetGameSubscribeStatusHandler uses.
                        callbackGame(0, callback)
                    }

                    override fun onFailed(code: Int, msg: String?) {
                        callbackGame(code, callback, msg)
                    }
                }, triggerType)
        }
    }

    /**
     * msg defaults to an empty string for success and may be null when the failure callback gives
     * none.
     */
    private fun callbackGame(code: Int, back: IComGameCallAppCallBack, msg: String? = ""){
        MLog.debug(TAG, "code:$code, msg:$msg")
        YYTaskExecutor.execute(Runnable {
            val result = JsonParser.obtainJSONObject()
            result.put("code", code)
            result.put("msg", msg)
            back.callGame(result.toString())
        })
    }
}
