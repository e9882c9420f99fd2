/*
 * Handles a game's invite request in two hops. callApp moves the work to a background task, which
 * logs the String payload and parses it into a GameMsgBean. The task reports two statistics events
 * built from the bean, then posts an InviteGameRunnable carrying the bean to the main thread. The
 * callback is not used, and a payload that is not a String produces no events and no post.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.GameMsgBean
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

class GameInviteHandler() : IGameCallAppHandler {

    override fun getTypeCallback(): String = ""

    override fun getEventCallback(): CocosProxyType? = null

    override fun getType() = "hg.gameInvite"

    override fun getEvent() = CocosProxyType.inviteGame

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        YYTaskExecutor.execute(Runnable {
            MLog.info(TAG, "reqJson=" + reqJson)
            if (reqJson is String) {
                var bean = JsonParser.parseJsonObject(reqJson, GameMsgBean::class.java)
                // apply runs only for a non-null bean, so both reports are skipped when parsing
                // yields null. Inside it, gameId and toUserId resolve against the bean as
                // receiver.
                bean?.apply {
                    HiidoStatis.reportEvent(HiidoEvent.obtain()
                            .eventId("20028013")
                            .put("function_id", "3")
                            .put("gid", gameId)
                            .put("act_uid", toUserId.toString()));

                    HiidoStatis.reportEvent(
                            HiidoEvent.obtain()
                                    .eventId("20042069")
                                    .put("function_id", "start_game_invite_click")
                                    .put("gid", gameId)
                                    .put("invite_source", "3")
                                    .put("invite_type", "1")
                    )
                }
                // The post sits outside the apply block, so it runs with the bean even when that
                // bean is null.
                YYTaskExecutor.postToMainThread(InviteGameRunnable(bean))
            }
        })
    }
    companion object {

        private const val TAG = "GameInviteHandler"
    }
}
