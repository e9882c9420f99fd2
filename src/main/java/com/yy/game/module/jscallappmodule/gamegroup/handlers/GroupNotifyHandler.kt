/*
 * Pushes channel notices and joined-channel changes to JS, and serves no request URIs itself.
 * onRegister subscribes noticeNotify to the global CHANNEL_NOTICE_NEW_MSG notification and adds
 * joinedChannelsListener to the channel center service. onUnregister removes the notification
 * subscription. Each matching notice is wrapped as a one-item list and sent through sendJsEvent.
 */
package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.appbase.notify.NotificationIdDef
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.framework.core.INotify
import com.yy.framework.core.Notification
import com.yy.framework.core.NotificationCenter
import com.yy.game.module.jscallappmodule.gamegroup.entity.GroupApplyList
import com.yy.game.module.jscallappmodule.gamegroup.entity.GroupApproveList
import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestHandler
import com.yy.hiyo.channel.base.IChannelCenterService
import com.yy.hiyo.channel.base.bean.NotifyDataDefine
import com.yy.hiyo.im.base.ChannelNoticeMessage
import java.util.HashSet

class GroupNotifyHandler : BaseGroupHandler() {
    private val noticeNotify = object : INotify {
        override fun notify(notification: Notification?) {
            // Other notification ids are ignored. The as? cast yields null for an extObj that is
            // not a ChannelNoticeMessage, so neither type branch runs for it.
            if (notification?.id == NotificationIdDef.CHANNEL_NOTICE_NEW_MSG) {
                // type 2: join application, type 3: join approval
                if ((notification.extObj as? ChannelNoticeMessage)?.type == 2) {

                    (notification.extObj as ChannelNoticeMessage).extObj.let {
                        // A type-2 notice whose extObj is not a JoinApply is dropped without an
                        // event.
                        if (it is NotifyDataDefine.JoinApply) {
                            sendJsEvent("onApplyInfoReceive", GroupApplyList(applyList = listOf<NotifyDataDefine.JoinApply>(it)))
                        }
                    }
                } else if ((notification.extObj as? ChannelNoticeMessage)?.type == 3) {
                    (notification.extObj as ChannelNoticeMessage).extObj.let {
                        // Approvals follow the same pattern: exactly one JoinApprove is wrapped in
                        // a GroupApproveList and sent as onApproveInfoReceive.
                        if (it is NotifyDataDefine.JoinApprove) {
                            sendJsEvent("onApproveInfoReceive", GroupApproveList(approveList = listOf<NotifyDataDefine.JoinApprove>(it)))
                        }
                    }
                }
            }
        }

    }
    /**
     * Holds this handler as owner, so joined-list changes reach sendJsEvent as
     * onMyJoinedGroupChangeNotify.
     */
    private val joinedChannelsListener = ChannelListChangeListener(this)


    /**
     * Left empty, so no URI is added for this handler.
     */
    override fun registerHandlerUris(mHandlerUris: HashSet<String>) {
    }

    override fun onRegister() {
        super.onRegister()
        NotificationCenter.getGlobalInstance().register(NotificationIdDef.CHANNEL_NOTICE_NEW_MSG, noticeNotify)
        ServiceManagerProxy.getService<IChannelCenterService>(IChannelCenterService::class.java).addConfigOrMyJoinedChannelsListener(joinedChannelsListener)
    }

    override fun onUnregister() {
        super.onUnregister()
        NotificationCenter.getGlobalInstance().unregister(NotificationIdDef.CHANNEL_NOTICE_NEW_MSG, noticeNotify)
    }

    override fun handleRequest(command: String?, extraData: String?, groupRequestHandler: GroupRequestHandler) {

    }

}
