/*
 * Connects a channel's message service to JavaScript. JS sendMsg requests are parsed into
 * BaseImMsg, keyed by cseq in pendingHandlers and sent. The matching request is answered when the
 * service reports that cseq's send state. Received messages are pushed to JS as onReceiveMsgs.
 * Unlike GlobalMsgProcessor, it does not filter by group through expectMsg, leaves interfaceType
 * unset, and clears the unread count on each status change. The listener is added in onInit and
 * removed in onDestroy through main-thread posts.
 */
package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.appbase.account.AccountUtil
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.StringUtils
import com.yy.base.utils.json.JsonParser
import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestHandler
import com.yy.game.module.jscallappmodule.gamegroup.entity.MsgResponse
import com.yy.hiyo.channel.base.service.IMsgService
import com.yy.hiyo.channel.publicscreen.BaseImMsg

class GroupMsgProcessor : BaseGroupHandler() {
    // Requests waiting for their send result, keyed by cseq
    private val pendingHandlers: MutableMap<String, GroupRequestHandler?> = HashMap()

    private val dataListener = object : IMsgService.IDataListener {
        override fun onReceiveMsg(section: BaseImMsg?) {
            section?.let {
                // The value passed is BaseImMsg(it), built by the constructor from the received
                // message, not the received instance itself.
                callJs("onReceiveMsgs", MsgResponse(arrayListOf(BaseImMsg(it))))
            }
        }

        override fun onMsgStatuChanged(baseImMsg: BaseImMsg?, state: Int) {
            // Removed for every state. Null message or cseq uses the empty-string key, and states
            // other than 1 or 2 leave the request unanswered.
            val handler = pendingHandlers.remove(baseImMsg?.cseq ?: "")
            val msg = "onMsgStatuChanged cseq:${baseImMsg?.cseq}, state:${state}"
            MLog.info(TAG, msg)
            handler?.run {
                // 1: sent, 2: failed
                if (state == 1) {
                    respond(this, baseImMsg)
                } else if (state == 2) {
                    respondError(this, 10140, msg)
                }
            }
            // Runs on every status callback, including ones with no pending request.
            channel?.let {
                it.msgService?.clearUnRead()
            }
        }
    }

    override fun onInit() {
        super.onInit()
        MLog.info(TAG, "onInitInner gid:${gid}")
        // Without a gid the listener is never added, so sends get no reply.
        if (StringUtils.isNotEmpty(gid)) {
            YYTaskExecutor.postToMainThread {
                channel?.let {
                    it.msgService?.addDataListener(dataListener)
                }
            }
        }
    }

    override fun addHandlerUris(mHandlerUris: HashSet<String>) {
        mHandlerUris.add("sendMsg")
    }

    override fun handle(action: String?, param: String?, handler: GroupRequestHandler) {
        when (action) {
            "sendMsg" -> {
                sendMsg(param, handler)
            }
        }
    }

    private fun sendMsg(json: String?, handler: GroupRequestHandler) {
        val msg = JsonParser.parseJsonObject(json, BaseImMsg::class.java)
        var cseq = msg.cseq
        if (StringUtils.isEmpty(cseq)) {
            // Example: uid 42 at 1700000000000 ms gives "42_1700000000000". A same-millisecond
            // send reuses the key and replaces the earlier handler.
            cseq = "${AccountUtil.getUid()}_${System.currentTimeMillis()}"
            msg.cseq = cseq
        }
        // If channel or msgService is null, nothing is sent and this entry lingers until
        // onDestroy.
        pendingHandlers[cseq] = handler
        channel?.let {
            it.msgService?.sendMsg(msg)
        }
    }

    override fun onDestroy() {
        val ch = channel
        // Posted so it runs after the add queued in onInit.
        YYTaskExecutor.postToMainThread {
            ch?.msgService?.removeDataListener(dataListener)
        }
        super.onDestroy()
        pendingHandlers.clear()
    }

    companion object {
        private const val TAG = "GGTAG_GroupMsgProcessor"
    }
}
