/*
 * Sends each change of the joined-channel list to the owning handler as a JS event with an empty
 * JSON object as payload.
 */
package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.hiyo.channel.base.IChannelCenterService

class ChannelListChangeListener(private val owner: GroupNotifyHandler) : IChannelCenterService.IControlConfigOrJoinedChannelsListener {

    override fun onMyJoinedChannelsListChange() {
        owner.sendJsEvent("onMyJoinedGroupChangeNotify", "{}")
    }
}
