/*
 * Handles the proto reply for a notice page and answers the JS request with join applications. On
 * a success code, each item's payload is decoded into a Notify. The channel center service then
 * converts that list to ChannelNotify objects, and their joinApply parts go with the page cursor
 * through the owner's responseSuccess. Every other path ends in responseError.
 */
package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.appbase.callback.ICommonCallback
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.featurelog.FeatureLog
import com.yy.base.utils.FP
import com.yy.game.module.jscallappmodule.gamegroup.entity.GroupApplyList
import com.yy.game.module.jscallappmodule.gamegroup.entity.PullParams
import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestHandler
import com.yy.hiyo.channel.base.IChannelCenterService
import com.yy.hiyo.channel.base.bean.ChannelNotify
import com.yy.hiyo.proto.ProtoManager
import com.yy.hiyo.proto.callback.IProtoCallback
import net.ihago.channel.srv.mgr.GetNoticeRes
import net.ihago.channel.srv.mgr.Notify

class GroupApplyListCallback(private val owner: GroupListHandler, private val request: GroupRequestHandler) : IProtoCallback<GetNoticeRes>() {
    override fun onResponse(message: GetNoticeRes, l: Long, s: String?) {
        super.onResponse(message, l, s)
        if (ProtoManager.isSuccessCode(l)) {
            val items = message.items
            val list = ArrayList<Notify>()
            // An empty reply is answered at once with an empty list and a zeroed PullParams, and
            // the conversion service is never called.
            if (FP.empty(items)) {
                owner.responseSuccess(request, GroupApplyList(mutableListOf(), PullParams(0, 0, 0)))
                return
            }
            // map builds the whole result before addAll runs. If one payload fails to decode, list
            // stays empty, the error is only logged, and the conversion still runs with no items.
            try {
                val map = items.map {
                    Notify.ADAPTER.decode(it.payload)
                }
                list.addAll(map)
            } catch (e: Exception) {
                FeatureLog.i("FTChannelNotice", "getGameTypeChannelApplyList error:%s", e.toString())
            }
            ServiceManagerProxy.getService(IChannelCenterService::class.java).transformNotifyToBizInfo(list, object : ICommonCallback<List<ChannelNotify>> {
                override fun onSuccess(t: List<ChannelNotify>?, vararg args: Any?) {
                    // Starts from zeros, then copies total, snap and offset from the reply's page
                    // so JS can ask for the next page.
                    val params = PullParams(0, 0, 0)
                    message.page.let {
                        params.total = it.total
                        params.snap = it.snap
                        params.offset = it.offset
                    }
                    // mapNotNull drops notices that have no notify or no joinApply, so the list
                    // sent can be shorter than the reply. A null t gives a null list.
                    owner.responseSuccess(request, GroupApplyList(t?.mapNotNull { it.notify?.joinApply }, params))
                }

                override fun onFail(errorCode: Int, msg: String?, vararg args: Any?) {
                    owner.responseError(request, errorCode, msg ?: "")
                }
            })

        } else {
            owner.responseError(request, l.toInt(), "getGameTypeChannelApplyList resp error")

        }
    }

    /**
     * Returning false means no retry, and the request is answered at once with error code 99999.
     */
    override fun retryWhenTimeout(canRetry: Boolean): Boolean {
        owner.responseError(request, 99999, "getGameTypeChannelApplyList retryWhenError")
        return false
    }

    /**
     * The server's code and reason reach JS unchanged, with a null reason sent as an empty string.
     */
    override fun retryWhenError(canRetry: Boolean, reason: String?, code: Int): Boolean {
        owner.responseError(request, code, reason ?: "")
        return false
    }
}
