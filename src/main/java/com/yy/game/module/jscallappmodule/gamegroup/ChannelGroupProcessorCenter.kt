/*
 * Builds the processors for a channel-backed group. bind looks up the channel for the group id,
 * then gives each processor that channel and the notifier before adding it to the dispatch list.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.game.module.jscallappmodule.gamegroup.base.IGroupNotifier
import com.yy.game.module.jscallappmodule.gamegroup.handlers.ChannelUserStatusHandler
import com.yy.game.module.jscallappmodule.gamegroup.handlers.GroupMsgProcessor
import com.yy.game.module.jscallappmodule.gamegroup.handlers.GroupNotifyHandler
import com.yy.hiyo.channel.base.IChannelCenterService

class ChannelGroupProcessorCenter(groupId: String) : BaseGroupProcessorCenter(groupId) {

    override fun bind(groupId: String, notifier: IGroupNotifier) {
        super.bind(groupId, notifier)
        val service = ServiceManagerProxy.getService(IChannelCenterService::class.java)
        // The channel center service must be registered before bind, because the !! throws when it
        // is missing.
        val channel = service!!.getChannel(groupId)
        // The group's processors: its chat (channel requests), then its user and notice pushes.
        listOf(GroupMsgProcessor(), ChannelUserStatusHandler(), GroupNotifyHandler()).forEach {
            it.setup(groupId, channel, notifier)
            processors.add(it)
        }
    }

}
