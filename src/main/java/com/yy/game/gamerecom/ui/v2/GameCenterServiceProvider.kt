/*
 * Supplies the game-center service as a function object, so properties can use it with by lazy.
 */
package com.yy.game.gamerecom.ui.v2

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.hiyo.game.service.IGameCenterService

internal object GameCenterServiceProvider : () -> IGameCenterService {
    override fun invoke() = ServiceManagerProxy.getInstance().getService(IGameCenterService::class.java) as IGameCenterService
}
