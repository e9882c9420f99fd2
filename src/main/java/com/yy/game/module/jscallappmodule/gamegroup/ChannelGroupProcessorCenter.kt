package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.game.module.jscallappmodule.gamegroup.base.IGroupNotifier
import com.yy.game.module.jscallappmodule.gamegroup.handlers.ChannelRequestHandler
import com.yy.game.module.jscallappmodule.gamegroup.handlers.GoToGameHandler
import com.yy.hiyo.channel.base.IChannelCenterService

class ChannelGroupProcessorCenter(groupId: String) : BaseGroupProcessorCenter(groupId) {

    /**
     * getService must return a non-null service here, or the !! throws.
     */
    override fun bind(groupId: String, notifier: IGroupNotifier) {
        super.bind(groupId, notifier)
        val service = ServiceManagerProxy.getService(IChannelCenterService::class.java)
        val channel = service!!.getChannel(groupId)
        // Processor order matters for dispatch: channel requests are checked before go-to-game
        // requests.
        val process1 = ChannelRequestHandler()
        process1.setup(groupId, channel, notifier)
        processors.add(process1)
        val process2 = GoToGameHandler()
        process2.setup(groupId, channel, notifier)
        processors.add(process2)
    }

}
