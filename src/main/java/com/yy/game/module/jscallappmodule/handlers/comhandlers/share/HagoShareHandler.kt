/*
 * Handles the hg.hagoShare game call. On a background task, it parses the JSON request into
 * HagoShareData and shares it through the international share service on channel 13, then replies
 * to the game with a shareCode. A click event is reported as soon as the share has been started,
 * whatever its outcome. Requests that are not Strings are dropped and get no reply.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers.share

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.share.base.IIntlShareService
import com.yy.hiyo.share.base.IShareResultCallback
import com.yy.socialplatformbase.data.HagoShareData
import com.yy.socialplatformbase.data.ShareData
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

class HagoShareHandler : IGameCallAppHandler {
    override fun getTypeCallback(): String? = "hg.hagoShare.callback"

    override fun getEventCallback(): CocosProxyType = CocosProxyType.nativeShareCallback

    override fun getType(): String = "hg.hagoShare"

    override fun getEvent(): CocosProxyType = CocosProxyType.nativeShare

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if (reqJson is String) {
            // Parsing and starting the share run through YYTaskExecutor rather than on the calling
            // thread.
            YYTaskExecutor.execute(Runnable {
                // data is treated as nullable, which is why the report below reads data?.id and
                // sends a null gid when it is missing.
                val data = JsonParser.parseJsonObject(reqJson, HagoShareData::class.java)
                val shareParam = ShareData.builder()
                    .hagoShareData(data)
                    .build()
                ServiceManagerProxy.getService(IIntlShareService::class.java)!!
                    .share(13, shareParam, object : IShareResultCallback {
                        override fun onResult(code: Int, msg: String) {
                            var json = JsonParser.obtainJSONObject()
                            // Only code 1 maps to success. For example, code 1 gives
                            // {"shareCode":1} and code 2 gives {"shareCode":0}; msg is not
                            // forwarded to the game.
                            json.put("shareCode", if(code == 1) 1 else 0)
                            callback?.callGame(json.toString())
                        }
                    })
                // This runs right after share() returns, without waiting for onResult, so it is
                // sent even if the share later fails.
                HiidoStatis.reportEvent(
                    HiidoEvent.obtain()
                        .eventId("20042069")
                        .put("function_id", "start_game_invite_click")
                        .put("gid", data?.id)
                        .put("invite_source", "3")
                        .put("invite_type", "2")
                )
            })
        }
    }
}
