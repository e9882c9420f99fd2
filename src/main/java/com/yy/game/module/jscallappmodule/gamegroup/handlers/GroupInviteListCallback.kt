/*
 * Handles the proto reply for a notice page and answers the JS request with role invitations. On a
 * success code, the payloads are decoded into Notify objects and converted to ChannelNotify by the
 * channel center service. The setRole parts are then sent with the page cursor through the owner's
 * responseSuccess. Failures on the reply, the conversion or the transport all go to responseError.
 */
package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.appbase.callback.ICommonCallback
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.featurelog.FeatureLog
import com.yy.base.utils.FP
import com.yy.game.module.jscallappmodule.gamegroup.entity.GroupInviteList
import com.yy.game.module.jscallappmodule.gamegroup.entity.PullParams
import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestHandler
import com.yy.hiyo.channel.base.IChannelCenterService
import com.yy.hiyo.channel.base.bean.ChannelNotify
import com.yy.hiyo.proto.ProtoManager
import com.yy.hiyo.proto.callback.IProtoCallback
import net.ihago.channel.srv.mgr.GetNoticeRes
import net.ihago.channel.srv.mgr.Notify

class GroupInviteListCallback(private val owner: GroupListHandler, private val request: GroupRequestHandler) : IProtoCallback<GetNoticeRes>() {
    override fun onResponse(message: GetNoticeRes, l: Long, s: String?) {
        super.onResponse(message, l, s)
        if (ProtoManager.isSuccessCode(l)) {
            val items = message.items
            val list = ArrayList<Notify>()
            // No items means an immediate empty GroupInviteList with zeroed paging, and no
            // conversion call.
            if (FP.empty(items)) {
                owner.responseSuccess(request, GroupInviteList(mutableListOf(), PullParams(0, 0, 0)))
                return
            }
            // The list is filled only after every payload decodes. One bad payload leaves it
            // empty, and the error is just logged before the conversion still runs.
            try {
                val map = items.map {
                    Notify.ADAPTER.decode(it.payload)
                }
                list.addAll(map)
            } catch (e: Exception) {
                FeatureLog.i("FTChannelNotice", "getGameTypeChannelInviteList error:%s", e.toString())
            }
            ServiceManagerProxy.getService(IChannelCenterService::class.java).transformNotifyToBizInfo(list, object : ICommonCallback<List<ChannelNotify>> {
                override fun onSuccess(t: List<ChannelNotify>?, vararg args: Any?) {
                    // Paging starts at zero and takes total, snap and offset from the reply so JS
                    // can continue from this page.
                    val params = PullParams(0, 0, 0)
                    message.page.let {
                        params.total = it.total
                        params.snap = it.snap
                        params.offset = it.offset
                    }
                    // Notices without a notify or setRole are skipped by mapNotNull, and a null t
                    // sends a null list.
                    owner.responseSuccess(request, GroupInviteList(t?.mapNotNull { it.notify?.setRole }, params))
                }

                override fun onFail(errorCode: Int, msg: String?, vararg args: Any?) {
                    owner.responseError(request, errorCode, msg ?: "")
                }
            })

        } else {
            owner.responseError(request, l.toInt(), "getGameTypeChannelInviteList resp error")

        }
    }

    /**
     * Returning false stops any retry, and the request gets error code 99999.
     */
    override fun retryWhenTimeout(canRetry: Boolean): Boolean {
        owner.responseError(request, 99999, "getGameTypeChannelInviteList retryWhenError")
        return false
    }

    /**
     * Passes the error code and reason through, with an empty string in place of a null reason.
     */
    override fun retryWhenError(canRetry: Boolean, reason: String?, code: Int): Boolean {
        owner.responseError(request, code, reason ?: "")
        return false
    }
}
