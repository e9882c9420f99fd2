/*
 * Shared base for invite strategies. It keeps the experiment that subclasses check for group
 * membership and sends the PK invite request over HTTP through ProtoManager. The caller's callback
 * runs only when the response carries a success code.
 */
package com.yy.game.growth

import com.yy.appbase.growth.AbsExperiment
import com.yy.base.logger.MLog
import com.yy.hiyo.proto.ProtoManager
import com.yy.hiyo.proto.callback.IProtoCallback
import net.ihago.act.api.lowactive.SendPKAIInviteMsgReq
import net.ihago.act.api.lowactive.SendPKAIInviteMsgRsp

abstract class BaseInviteStrategy(val experiment: AbsExperiment) : InviteStrategy {

    fun sendInvite(runnable: Runnable) {
        // The request is built with no fields set.
        ProtoManager.getInstance().sendHttp(SendPKAIInviteMsgReq.Builder().build(),
            object : IProtoCallback<SendPKAIInviteMsgRsp>() {
                override fun onResponse(rsp: SendPKAIInviteMsgRsp?) {
                    super.onResponse(rsp)
                    MLog.info("GamePkInviteStrategy", "result:$rsp")
                }

                override fun onResponse(message: SendPKAIInviteMsgRsp, code: Long, msg: String?) {
                    super.onResponse(message, code, msg)
                    MLog.info("GamePkInviteStrategy", "reportLogin onResponse,code:$code, msg:$msg")
                    // Only this three-argument response path runs the runnable. The
                    // single-argument path, timeout and error only log, and both retry hooks
                    // return false.
                    if (ProtoManager.isSuccessCode(code)) {
                        runnable.run()
                    }
                }

                override fun retryWhenTimeout(canRetry: Boolean): Boolean {
                    MLog.error("GamePkInviteStrategy", "reportLogin failed,timeout!!")
                    return false
                }

                override fun retryWhenError(canRetry: Boolean, reason: String?, code: Int): Boolean {
                    MLog.error("GamePkInviteStrategy", "reportLogin failed,error:$reason,code:$code")
                    return false
                }
            })
    }
}
