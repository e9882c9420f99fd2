/*
 * Answers a game's game action request with the current game's extend value, or, when that is
 * missing, with an action parsed from a stored setting. The four getters supply the request names
 * and proxy events; callApp does the work. If a game is playing, its extend_game_action value is
 * tried first. Otherwise the setting is read off the main thread when callApp is entered on it. An
 * unreadable setting becomes GameAction.DEFAULT, and that result reaches callGame on the main
 * thread.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.SettingFlags
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.base.singlegame.indie.GameAction
import com.yy.hiyo.game.service.IGameCenterService

class GameActionHandler : IGameCallAppHandler {
    override fun getTypeCallback(): String {
        return "hg.gameAction.callback"
    }

    override fun getEventCallback(): CocosProxyType {
        return CocosProxyType.onGameActionCallback
    }

    override fun getType(): String {
        return "hg.gameAction"
    }

    override fun getEvent(): CocosProxyType {
        return CocosProxyType.gameAction
    }

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // Stays null when no game is playing, which sends control to the setting fallback below.
        var extend: String? = null
        val gamePlayContext = ServiceManagerProxy.getServiceManager()
            ?.getService(IGameCenterService::class.java)?.curPlayingGameContext
        if (gamePlayContext != null) {
            // The cast requires the stored extend value to be a String; the default "" also leads
            // to the fallback.
            extend = gamePlayContext.getExtendValue(
                "extend_game_action",
                "",
            ) as String
        }
        MLog.info("GameActionHandler", "callApp extend: $extend")
        if (extend == null || extend.isEmpty()) {
            // On the main thread the setting read is moved to a worker with execute; off it, the
            // same steps run inline in the else branch.
            if (YYTaskExecutor.isMainThread()) {
                YYTaskExecutor.execute(object : Runnable {
                    override fun run() {
                        var action: GameAction? = null
                        val actionJson = SettingFlags.getStringValue("key_game_action")
                        if (actionJson.isNullOrEmpty()) {
                            MLog.info("GameActionHandler", "get KEY_GAME_ACTION null or empty")
                        } else {
                            action = GameAction.fromJson(actionJson)
                        }
                        // Covers both an empty setting and fromJson returning null.
                        if (action == null) {
                            action = GameAction.DEFAULT
                        }
                        // Calls back directly if already on the main thread, otherwise posts the
                        // call there.
                        if (YYTaskExecutor.isMainThread()) {
                            callback.callGame(action)
                            return
                        }
                        YYTaskExecutor.postToMainThread { callback.callGame(action) }
                    }
                })
            } else {
                // Same steps as the Runnable above, run inline because the caller is already off
                // the main thread.
                var action: GameAction? = null
                val actionJson = SettingFlags.getStringValue("key_game_action")
                if (actionJson.isNullOrEmpty()) {
                    MLog.info("GameActionHandler", "get KEY_GAME_ACTION null or empty")
                } else {
                    action = GameAction.fromJson(actionJson)
                }
                if (action == null) {
                    action = GameAction.DEFAULT
                }
                if (YYTaskExecutor.isMainThread()) {
                    callback.callGame(action)
                    return
                }
                YYTaskExecutor.postToMainThread { callback.callGame(action) }
            }
        } else {
            callback.callGame(extend)
        }
    }
}
