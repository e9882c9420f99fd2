/*
 * A single shared Runnable; each run builds an empty GetVoiceChatInviteMsgReq and sends it through
 * ProtoManager, with a fresh InviteMsgCallback for the reply.
 */
package com.yy.game.gamemodule.forgame

import com.yy.hiyo.proto.ProtoManager
import net.ihago.room.api.rrec.GetVoiceChatInviteMsgReq

/**
 * 请求服务器
 */

object InviteRequestTask : Runnable {
  
  override fun run() {
    val req = GetVoiceChatInviteMsgReq.Builder()
        .build()
    ProtoManager.getInstance()
        .sendRpc(req, InviteMsgCallback())
  }
}
