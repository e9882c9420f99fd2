/*
 * Forwards a statistics event described by the game to HiidoStatis. On a background task, a String
 * payload is parsed with Gson into a GameHiidoBean, and its eventId and hiddoEventMap become one
 * reported event. The callback is not used.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.google.gson.Gson
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.game.gamemodule.teamgame.teammatch.model.GameHiidoBean
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

class HiddoReportHandler : IGameCallAppHandler {

    override fun getTypeCallback(): String = ""

    override fun getEventCallback(): CocosProxyType? = null

    override fun getType() = "hg.reportHiddo"

    override fun getEvent() = CocosProxyType.hiidoReport

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if (reqJson is String) {
            YYTaskExecutor.execute(object : YYTaskExecutor.RunnableEx() {
                public override fun run() {
                    try {
                        val data = Gson().fromJson(reqJson, GameHiidoBean::class.java)
                        val map = data.hiddoEventMap
                        // A bean without an event map reports nothing.
                        if (map != null) {
                            HiidoStatis.reportEvent(
                                    HiidoEvent.obtain()
                                            .eventId(data.eventId)
                                            .putMap(map))
                        }
                    } catch (e: Throwable) {
                        MLog.error( "HiddoReportHandler", e)
                    }
                }
            })
        }
    }

}
