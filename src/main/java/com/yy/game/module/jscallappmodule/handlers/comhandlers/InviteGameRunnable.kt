/*
 * Runnable that, when run, hands the given game message, which may be null, to the message invite
 * service of IGameInviteService, on whatever thread executes it.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.hiyo.game.base.GameMsgBean
import com.yy.hiyo.game.service.IGameInviteService

/**
 * 异步
 */
internal class InviteGameRunnable(private val gameMsg: GameMsgBean?) : Runnable {
    override fun run() {
        (ServiceManagerProxy.getService(IGameInviteService::class.java) as IGameInviteService).getMsgInviteService()
            .inviteGame(gameMsg)
    }
}
