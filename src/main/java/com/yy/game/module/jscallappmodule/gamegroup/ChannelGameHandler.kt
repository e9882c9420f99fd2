/*
 * Builds the request handler for one group. After the base setup it fetches that group's channel
 * from the channel center service once. It then adds five sub-handlers to the inherited pages
 * list, each bound to the same group id, channel and notifier.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.game.module.jscallappmodule.gamegroup.callback.GameGroupRequestCallback
import com.yy.game.module.jscallappmodule.gamegroup.handlers.ChannelUserStatusHandler
import com.yy.game.module.jscallappmodule.gamegroup.handlers.GroupEventHandler
import com.yy.game.module.jscallappmodule.gamegroup.handlers.GroupInviteHandler
import com.yy.game.module.jscallappmodule.gamegroup.handlers.GroupMessageHandler
import com.yy.game.module.jscallappmodule.gamegroup.handlers.GroupStatusHandler
import com.yy.hiyo.channel.base.IChannelCenterService

class ChannelGameHandler(groupId: String) : GroupHandlerBase(groupId) {
    override fun initialize(groupId: String, notifier: GameGroupRequestCallback) {
        super.initialize(groupId, notifier)
        // The channel is looked up here once, so every sub-handler below works on the same channel
        // object.
        val service = ServiceManagerProxy.getService(IChannelCenterService::class.java)
        val channel = service.getChannel(groupId)
        // Each sub-handler is initialized inside apply before add runs, so pages only ever holds
        // initialized handlers, in this order.
        pages.add(GroupStatusHandler().apply { initialize(groupId, channel, notifier) })
        pages.add(GroupEventHandler().apply { initialize(groupId, channel, notifier) })
        pages.add(GroupMessageHandler().apply { initialize(groupId, channel, notifier) })
        pages.add(ChannelUserStatusHandler().apply { initialize(groupId, channel, notifier) })
        pages.add(GroupInviteHandler().apply { initialize(groupId, channel, notifier) })
    }

    companion object
}
