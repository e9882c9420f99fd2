/*
 * Bridges a game's group-session reporting requests to HiidoGroupReporter. The game sends a JSON
 * string with an action and an optional sessionId; the handler resolves the id and forwards it to
 * begin, close or flush. No callback names or events are declared and the callback is never used,
 * so the game gets no reply.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.utils.json.JsonParser
import com.yy.game.gameproxy.IBasePlayGameCallback
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.yylite.commonbase.hiido.HiidoGroupReporter

class HiidoGroupSessionHandler(private val game: IBasePlayGameCallback) : IGameCallAppHandler {

    /**
     * Null here and in getEventCallback means this handler declares no reply channel.
     */
    override fun getTypeCallback(): String? {
        return null
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        // Matched literally against the type the game sends, so this exact spelling must be kept.
        return "hg.hiddoGroupReportSession";
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // Requests that are not strings are ignored.
        if (reqJson is String) {
            val jsonObj = JsonParser.obtainJSONObject(reqJson)
            var sessionId = jsonObj.optString("sessionId")
            // An absent or empty sessionId falls back to the current room id, so all reports from
            // one room share a session.
            if (sessionId.isEmpty()) {
                sessionId = game.gameContext.roomId
            }
            // Unknown or missing actions match no branch and do nothing.
            when (jsonObj.optString("action")) {
                "push" -> {
                    HiidoGroupReporter.beginSession(sessionId)
                }
                "close" -> {
                    HiidoGroupReporter.closeSession(sessionId)
                }
                "flush" -> {
                    HiidoGroupReporter.flushSession(sessionId)
                }
            }
        }
    }
}
