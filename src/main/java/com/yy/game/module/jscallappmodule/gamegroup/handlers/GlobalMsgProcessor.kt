/*
 * Connects a channel's message service to JavaScript for one group. A JS sendMsg request is parsed
 * into a BaseImMsg, stored in pendingHandlers under its cseq, and sent through the channel. The
 * request is answered later, when onMsgStatuChanged reports the send state for that cseq. Incoming
 * messages that pass expectMsg are pushed to JS as onReceiveMsgs. The data listener is added in
 * onInit and removed in onDestroy, and both steps are posted to the main thread.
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

class GlobalMsgProcessor : BaseGroupHandler() {
    // Requests waiting for their send result, keyed by cseq
    private val pendingHandlers: MutableMap<String, GroupRequestHandler?> = HashMap()

    private val dataListener = object : IMsgService.IDataListener {
        override fun expectMsg(groupId: String, section: BaseImMsg?): Boolean {
            // This compares with the groupId property, not the gid checked in onInit.
            return this@GlobalMsgProcessor.groupId == groupId
        }

        override fun onReceiveMsg(section: BaseImMsg?) {
            section?.let {
                callJs("onReceiveMsgs", MsgResponse(arrayListOf(it)))
            }
        }

        override fun onMsgStatuChanged(baseImMsg: BaseImMsg?, state: Int) {
            // A null message or cseq falls back to the empty-string key. The entry is removed for
            // every state, so a state other than 1 or 2 drops the request without any reply.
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
        }
    }

    override fun onInit() {
        super.onInit()
        MLog.info(TAG, "onInitInner gid:${gid}")
        // With an empty gid the listener is never added, so no received messages or send results
        // arrive and pending requests stay unanswered.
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
        // Every message sent from here gets interfaceType 1, overriding whatever the JSON held.
        msg.msgBizExt.interfaceType = 1
        var cseq = msg.cseq
        if (StringUtils.isEmpty(cseq)) {
            // For example, uid 42 at 1700000000000 ms gives "42_1700000000000". Two sends in the
            // same millisecond share that key, and the later handler replaces the earlier one.
            cseq = "${AccountUtil.getUid()}_${System.currentTimeMillis()}"
            msg.cseq = cseq
        }
        // If channel or msgService is null, nothing is sent and this entry stays until onDestroy
        // clears it.
        pendingHandlers[cseq] = handler
        channel?.let {
            it.msgService?.sendMsg(msg)
        }
    }

    override fun onDestroy() {
        // The channel is read before super.onDestroy, and the posted removal uses this captured
        // value.
        val ch = channel
        YYTaskExecutor.postToMainThread {
            ch?.msgService?.removeDataListener(dataListener)
        }
        super.onDestroy()
        pendingHandlers.clear()
    }

    companion object {
        private const val TAG = "GGTAG_GlobalMsgProcessor"
    }
}
