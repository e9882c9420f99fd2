/*
 * Receives the reply to the voice-chat invite request; only the error path is overridden, keeping
 * the base behaviour and adding a debug log of reason and code.
 */
package com.yy.game.gamemodule.forgame

import com.yy.base.logger.MLog
import com.yy.hiyo.proto.callback.SimpleProtoCallback
import net.ihago.room.api.rrec.GetVoiceChatInviteMsgResp

class InviteMsgCallback() : SimpleProtoCallback<GetVoiceChatInviteMsgResp>() {
  override fun onError(reason: String?, code: Int) {
    super.onError(reason, code)
    if (!MLog.isLogLevelAboveDebug()) {
      MLog.debug("GameGudieVoiceRoomHandler", "GetVoiceChatInviteMsg Error reason:%s ,code :%d", reason, code)
    }
  }
  
}
