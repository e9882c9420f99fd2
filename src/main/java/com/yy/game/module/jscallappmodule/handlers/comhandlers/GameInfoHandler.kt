/*
 * Sends the running game's version, socket type, game id and socket domain back to the game.
 * callApp hands the work to YYTaskExecutor and returns at once. The task reads these fields from
 * playGameCallback's game context and socket URL provider, then replies through the callback. Both
 * event getters return null, so the handler is declared only by its hg type strings.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.URLUtils
import com.yy.base.utils.json.JsonParser
import com.yy.game.gameproxy.IBasePlayGameCallback
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

/**
 * @Description Provides game and ws info to the game
 */
class GameInfoHandler(val playGameCallback: IBasePlayGameCallback) : IGameCallAppHandler {

    val tag = "HiddoGroupRportHandler"
    override fun getTypeCallback(): String? {
        return "hg.getGameInfo.callback"
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.getGameInfo"
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // Requests that are not a String get no reply.
        if (reqJson is String) {

            YYTaskExecutor.execute(Runnable {
                val json = JsonParser.obtainJSONObject()
                try {
                    json.put("gameVersion", playGameCallback.gameContext.gameInfo.modulerVer)
                    json.put("wsType", playGameCallback.gameContext.gameInfo.socketType)
                    json.put("gameId", playGameCallback.gameContext.gameInfo.gid)
                    val proxy = playGameCallback.getSocketUrlProvider()
                    json.put("wsDomin", URLUtils.getDomainName(proxy?.getSocketUrl()))
                } catch (e: Exception) {
                    MLog.debug(tag, e.toString())
                } finally {
                    callback.callGame(json.toString())
                }
            })
        }
    }
}
