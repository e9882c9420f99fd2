/*
 * Builds an ExitGameResultPageReq and sends it as an RPC, with ExitResultCallback handling the
 * reply.
 */
package com.yy.game.gamemodule.pkgame.gameresult

import android.text.TextUtils
import com.yy.hiyo.proto.ProtoManager
import net.ihago.channel.srv.teamBattle.ExitGameResultPageReq

object GameResultRequester {

    fun requestExitResultPage(exitUid: Long, otherUid: Long, roomId: String?) {
        // A null or empty roomId sends nothing.
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        val req = ExitGameResultPageReq.Builder()
            .exitUid(exitUid)
            .roomId(roomId)
            .uids(mutableListOf(exitUid, otherUid))

            .build()

        ProtoManager.getInstance().sendRpc(req, ExitResultCallback())
    }
}
