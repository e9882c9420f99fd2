package com.yy.game.module.jscallappmodule.handlers.pkgame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.utils.json.JsonParser
import com.yy.game.gamemodule.pkgame.PkGameCallAppProvider.IPkGameCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

/**
 * A PK game's call to the app, typed "hg.<event>" for web games and by event for native ones;
 * [onCall] hands the payload to the PK game's host. No reply unless [replyEvent] is given.
 */
abstract class PkCallAppHandler(
    private val event: CocosProxyType,
    private val replyEvent: CocosProxyType? = null
) : IGameCallAppHandler {
    /**
     * The enum constant's name is the wire name. For example, pkScore gives "hg.pkScore", so
     * renaming the constant changes what the game must send.
     */
    override fun getType(): String = "hg.${event.name}"

    override fun getEvent(): CocosProxyType = event

    /**
     * With a reply event the callback type is "hg.<event>.callback", for example
     * "hg.pkRoomSlot.callback". Without one it is empty, meaning no reply.
     */
    override fun getTypeCallback(): String = replyEvent?.let { "hg.${event.name}.callback" } ?: ""

    override fun getEventCallback(): CocosProxyType? = replyEvent

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // Every PK call is logged with its raw payload before it is handled.
        MLog.info("PkGameCallApp", "%s: %s", event.name, reqJson)
        // A null body becomes "", so onCall never sees null. Any other body is passed on as its
        // toString text.
        onCall(reqJson?.toString() ?: "", callback)
    }

    abstract fun onCall(json: String, callback: IComGameCallAppCallBack)
}

/** The game asks for its voice-room seat: answered with the slot's type, -1 when it has none. */
class PkRoomSlotHandler(private val host: IPkGameCallBack) :
    PkCallAppHandler(CocosProxyType.pkRoomSlot, CocosProxyType.pkRoomSlotCallback) {
    override fun onCall(json: String, callback: IComGameCallAppCallBack) {
        // The answer is a Map rather than a JSON string. With no slot it is {"slot": -1}.
        callback.callGame(mapOf("slot" to (host.roomSlot?.type ?: -1)))
    }
}

/**
 * Tells the host the game ended; the payload is ignored.
 */
class PkGameEndHandler(private val host: IPkGameCallBack) : PkCallAppHandler(CocosProxyType.pkGameEnd) {
    override fun onCall(json: String, callback: IComGameCallAppCallBack) = host.onGameEnd()
}

class PkAppMessageHandler(private val host: IPkGameCallBack) : PkCallAppHandler(CocosProxyType.pkAppMessage) {
    override fun onCall(json: String, callback: IComGameCallAppCallBack) = host.onAppMessage(json)
}

/** {"score": mine, "otherScore": the opponent's}; a missing number counts 0. */
class PkScoreHandler(private val host: IPkGameCallBack) : PkCallAppHandler(CocosProxyType.pkScore) {
    class Score {
        var score = 0
        var otherScore = 0
    }

    override fun onCall(json: String, callback: IComGameCallAppCallBack) {
        // If parsing gives null, the call is dropped and the score is not updated.
        val score = JsonParser.parseJsonObject(json, Score::class.java) ?: return
        host.updateScore(score.score, score.otherScore)
    }
}

class PkGameMessageHandler(private val host: IPkGameCallBack) : PkCallAppHandler(CocosProxyType.pkGameMessage) {
    override fun onCall(json: String, callback: IComGameCallAppCallBack) = host.onGameMessage(json)
}

/** The game's state changes: a finished state carries the result, which the host takes as its message. */
class PkGameStateHandler(private val host: IPkGameCallBack) : PkCallAppHandler(CocosProxyType.pkGameState) {
    /**
     * Handled exactly like PkGameMessageHandler: the whole state JSON goes to onGameMessage.
     */
    override fun onCall(json: String, callback: IComGameCallAppCallBack) = host.onGameMessage(json)
}
