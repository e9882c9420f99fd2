/*
 * Forwards channel join and leave notifications to JavaScript as onUserOnline and onUserOffline,
 * passing the notify payload unchanged. The notify handler is attached to the channel in onInit
 * and detached in onDestroy, so callbacks flow only between those calls. It adds no URIs and
 * handles no request actions.
 */
package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestHandler
import com.yy.hiyo.channel.base.bean.ChannelNotify
import com.yy.hiyo.mvp.base.INotifyDispatchService

class ChannelUserStatusHandler : BaseGroupHandler() {
    private val notifyHandler = object : INotifyDispatchService.INotifyHandler<ChannelNotify> {
        override fun onHandleNotify(notify: ChannelNotify) {
            // Any other notify URI is ignored.
            if (notify.uri == ChannelNotify.Uri.UriJoinNotify) {
                callJs("onUserOnline", notify.notify.join)
            } else if (notify.uri == ChannelNotify.Uri.UriLeaveNotify) {
                callJs("onUserOffline", notify.notify.levae)
            }
        }
    }

    override fun onInit() {
        super.onInit()
        channel?.addNotifyHandler(notifyHandler)
    }

    override fun handle(action: String?, param: String?, handler: GroupRequestHandler) {

    }

    override fun addHandlerUris(mHandlerUris: HashSet<String>) {

    }

    override fun onDestroy() {
        super.onDestroy()
        channel?.removeNotifyHandler(notifyHandler)
    }
}
