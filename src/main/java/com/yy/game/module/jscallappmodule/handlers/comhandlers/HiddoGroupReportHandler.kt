/*
 * Turns a game's grouped Hiido report request into a HiidoNormalEvent and hands it to
 * HiidoGroupReporter. Parsing and building happen on a background task. The event carries the
 * request's dimensions, client dimensions, extras and values, and an empty session id is replaced
 * by the current game room id.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.json.JsonParser
import com.yy.game.gameproxy.IBasePlayGameCallback
import com.yy.game.module.jscallappmodule.model.HiidoGroupEvent
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.yylite.commonbase.hiido.CalActionDefine
import com.yy.yylite.commonbase.hiido.HiidoGroupReporter
import com.yy.yylite.commonbase.hiido.HiidoNormalEvent

/**
 * 加特埋点上报
 */
class HiddoGroupReportHandler(val iBasePlayGameCallback : IBasePlayGameCallback) : IGameCallAppHandler {

    val tag = "HiddoGroupRportHandler"

    override fun getType(): String = "hg.hiddoGroupReport"

    /**
     * No callback type or proxy events are declared, and callApp never calls back to the game.
     */
    override fun getTypeCallback(): String? = null

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if (reqJson is String) {
            YYTaskExecutor.execute {
                val hiidoGroupEvent = JsonParser.parseJsonObject(reqJson, HiidoGroupEvent::class.java)
                var sessionId = hiidoGroupEvent.sessionId
                // This fallback keeps the event tied to a session: a request whose sessionId is
                // empty is reported under the room id from the game context.
                if (sessionId.isEmpty()) {
                    sessionId = iBasePlayGameCallback.gameContext.roomId
                }
                val hiidoGroupEventBuilder = HiidoNormalEvent(hiidoGroupEvent.eventName, hiidoGroupEvent.eventSubName, sessionId)
                hiidoGroupEventBuilder.withDimens(hiidoGroupEvent.dimens)
                hiidoGroupEventBuilder.withClientDimens(hiidoGroupEvent.cilentDimens)
                hiidoGroupEventBuilder.withExtra(hiidoGroupEvent.extras)
                for (value in hiidoGroupEvent.values) {
                    try {
                        val valueV = value.value
                        val key = value.key
                        // valueOf throws for any calAction name that is not a CalActionDefine
                        // constant.
                        val calActionDefine = CalActionDefine.valueOf(value.calAction)
                        hiidoGroupEventBuilder.withValue(key, valueV, calActionDefine)
                    } catch (e: Exception) {
                        // This returns from the whole executor lambda, not just this iteration, so
                        // one bad value drops the entire event unreported.
                        return@execute
                    }

                }
                MLog.debug(tag, "reportGroupEvent$hiidoGroupEventBuilder")
                HiidoGroupReporter.reportGroupEvent(hiidoGroupEventBuilder)
            }
        }
    }

    override fun getEvent(): CocosProxyType? = null

    override fun getEventCallback(): CocosProxyType? = null
}
