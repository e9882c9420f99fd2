/*
 * Supplies the game service as a function object, so properties can use it with by lazy.
 */
package com.yy.game.gamerecom.ui.v2

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.hiyo.game.service.IGameService

internal object GameServiceProvider : () -> IGameService {
    override fun invoke() = ServiceManagerProxy.getInstance().getService(IGameService::class.java) as IGameService
}
