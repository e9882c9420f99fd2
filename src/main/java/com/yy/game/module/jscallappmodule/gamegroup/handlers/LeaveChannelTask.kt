/*
 * Leaves the channel that the owning handler currently holds and reports the outcome to the game
 * through that handler: success passes the leave response on, and failure reports code 10040 with
 * the channel's error details.
 */
package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.game.module.jscallappmodule.gamegroup.GameGroupCallback
import com.yy.hiyo.channel.base.bean.ChannelLeaveResp
import com.yy.hiyo.channel.base.service.IChannel

private class LeaveChannelTask constructor(
    val owner: GameGroupChannelHandler,
    val game: GameGroupCallback
) : Runnable {
    override fun run() {
        // With no current channel the task does nothing, and neither notify method is called.
        owner.getChannel()?.let { channel ->
            channel.leave(object : IChannel.ILeaveCallBack {
                override fun onSuccess(channelId: String?, leaveResp: ChannelLeaveResp?) {
                    owner.notifyLeaveSuccess(game, leaveResp)
                }

                override fun onError(code: Int, tip: String?, e: Exception?) {
                    owner.notifyError(game, 
                        10040,
                        "LeaveChannelChat onError code:$code, tips:$tip, e:$e"
                    )
                }
            })
        }
    }
}
