/*
 * Turns a game's request to send an in-game invite into an IM jump message from the current user
 * to the target user. callApp accepts only String JSON. It is parsed into a GameMsgBean on a
 * worker thread and reported to stats, then sendInvite runs on the main thread. sendInvite needs
 * the user service and the current user's info. It builds a payload JSON, with invite-card fields
 * when game info is known, and a message JSON, and wraps the payload with buildImMsgContent. On a
 * worker thread it then creates the message through ImDataFactory and hands it to ImService's send
 * service.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.account.AccountUtil
import com.yy.appbase.extensions.isNotNullOrEmpty
import com.yy.appbase.service.IUserInfoService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.ResourceUtils
import com.yy.base.utils.json.JsonParser
import com.yy.game.R
import com.yy.game.utils.GameImUtils
import com.yy.hiyo.game.base.GameMsgBean
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.IGameInfoService
import com.yy.hiyo.im.ImDataFactory
import com.yy.hiyo.im.ImService
import com.yy.appbase.util.ShortNameUtils
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis
import ikxd.msg.MsgInnerType
import ikxd.msg.PushPayloadType
import org.json.JSONException
import org.json.JSONObject

class SendGameInviteMsgHandler : IGameCallAppHandler {
    private val TAG = "SendGameInviteMsgHandler"
    /**
     * The callback type is an empty string and the callback event is null, and callApp never uses
     * its callback, so no result goes back to the game.
     */
    override fun getTypeCallback(): String? {
        return ""
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.sendMsgInGame"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.sendImMsg
    }

    /**
     * Any request that is not a String is ignored without logging.
     */
    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if(reqJson is String) handleSendMsg(reqJson)
    }

    private fun handleSendMsg(reqJson: String) {
        MLog.info(TAG, "sendImMsg reqJson=%s", reqJson)
        YYTaskExecutor.execute(Runnable {
            // A failed parse gives a null bean: the stats event is skipped, sendInvite is still
            // posted, and it returns at its null check.
            var bean = JsonParser.parseJsonObject<GameMsgBean>(reqJson, GameMsgBean::class.java)
            bean?.let {
                HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20028013").
                        put("function_id", "6")
                        .put("gid", bean.gameId).
                        put("act_uid", bean.toUserId.toString()))
            }
            // Sending is posted to the main thread, so sendInvite's service and user-info lookups
            // run there.
            YYTaskExecutor.postToMainThread {
                sendInvite(bean)
            }
        })
    }

    private fun sendInvite(bean: GameMsgBean?) {
        if(bean == null) return

        // If the user service is missing or getUserInfo returns null for the current uid, nothing
        // is sent and the stats event at the end is not reported.
        ServiceManagerProxy.getServiceManager()?.getService(IUserInfoService::class.java)?.let { userService ->
            userService.getUserInfo(AccountUtil.getUid(), null)?.let {userInfo ->
                val service = ServiceManagerProxy.getInstance().getService(
                    IGameInfoService::class.java
                )
                // gameInfo may be null; content then falls back with an empty game name and no
                // invite-card fields are added to the payload.
                val gameInfo = service?.getGameInfoByGid(bean.gameId)
                val sessionKey = GameImUtils.getSessionKey(AccountUtil.getUid(), bean.toUserId)

                val payloadJson = JsonParser.obtainJSONObject()
                var msgJson = JsonParser.obtainJSONObject()
                // For example, an empty bean.content with a game whose gname is set gives
                // R.string.cx formatted with that gname.
                var content = if(bean.content.isNotNullOrEmpty()) bean.content else ResourceUtils.getString(R.string.cx, gameInfo?.gname ?: "")
                var jsonStr = ""
                // If any put fails, the exception is only logged and jsonStr keeps its empty
                // initial value, which sendImJumpMsg then receives.
                try {
                    payloadJson.put("gameId", bean.gameId)
                    payloadJson.put("content", content)
                    payloadJson.put("toUserId", bean.toUserId)
                    payloadJson.put("fromUserId", AccountUtil.getUid())
                    payloadJson.put("roomId", bean.roomId)//房间ID
                    payloadJson.put("infoPayload", bean.infoPayload)
                    payloadJson.put("isShow", true)
                    gameInfo?.let { fillInviteParams(bean, payloadJson, gameInfo, content) }
                    msgJson.put("fromUserId", AccountUtil.getUid())
                    msgJson.put("msgType", 1)
                    msgJson.put("type", PushPayloadType.kPushPayloadIm.getValue())
                    msgJson.put("gameId", bean.gameId)
                    msgJson.put("content", content)
                    msgJson.put("toUserId", bean.toUserId)
                    msgJson.put("fromUserId", AccountUtil.getUid())
                    msgJson.put("roomId", bean.roomId)
                    // The payload is serialized to a string, so buildImMsgContent stores it as a
                    // string value, not as a nested object.
                    val payloadStr = payloadJson.toString()
                    jsonStr = buildImMsgContent(content, payloadStr)
                    MLog.info(TAG, "sendImMsg payloadJson=%s", payloadJson.toString())
                } catch (it: Exception) {
                    MLog.info(TAG, it.toString())
                }

                // Creating and sending the message runs on a worker thread using sessionKey,
                // jsonStr and msgJson built above.
                YYTaskExecutor.execute(Runnable {
                    // The last argument is the result of ShortNameUtils.getShortName on the user's
                    // nick with 7, followed directly by content; both halves of the returned pair
                    // go to sendOldIMToDbMsg.
                    var beanPair = ImDataFactory.sendImJumpMsg(
                        bean.toUserId, MsgInnerType.kMsgInnerIMJump.value,
                        sessionKey, jsonStr, msgJson.toString(), ShortNameUtils.getShortName(userInfo.nick, 7) + content
                    )

                    // A missing service manager, ImService or send service drops the message
                    // silently.
                    ServiceManagerProxy.getServiceManager()?.let {
                        val service = it.getService(ImService::class.java)
                        service?.let {
                            val sendService = service.sendService
                            sendService?.sendOldIMToDbMsg(beanPair.first, beanPair.second, null)
                        }
                    }
                })

                // Reported right after the send is scheduled, so it does not depend on the send's
                // outcome.
                HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20042069").
                        put("function_id","start_game_invite_click")
                        .put("gid", bean.gameId).
                        put("invite_source", "3").put("invite_type", "2"))
            }
        }
    }

    /**
     * Builds {"txt":imMsg,"imjump":{"txt":imMsg},"payload":payloadMsg}; for example "hi" and "{}"
     * give {"txt":"hi","imjump":{"txt":"hi"},"payload":"{}"}.
     */
    private fun buildImMsgContent(imMsg: String, payloadMsg: String): String {
        var msgJson = JsonParser.obtainJSONObject()
        var imJumpJson = JsonParser.obtainJSONObject()
        try {
            msgJson!!.put("txt", imMsg);
            imJumpJson!!.put("txt", imMsg);
            msgJson!!.put("imjump", imJumpJson);
            msgJson!!.put("payload", payloadMsg);
        } catch ( e: JSONException) {
            MLog.info(TAG, "initImMsgContent=%s", e.toString())
        }
        return msgJson.toString()
    }

    /**
     * Adds the invite-card fields: the title is the message content, the description falls back to
     * R.string.cy with the game name, the image falls back to the game icon or "", and a null
     * button text becomes "".
     */
    private fun fillInviteParams(bean: GameMsgBean, payloadJson: JSONObject, gameInfo: GameInfo, content: String) {
        val inviteTitle = content
        val actWhat = gameInfo.gname ?: ""
        val inviteContent = if(bean.description.isNullOrEmpty()) ResourceUtils.getString(R.string.cy, actWhat) else bean.description
        val inviteImage = if(bean.image.isNullOrEmpty()) gameInfo.iconUrl ?: "" else bean.image
        val showButton = bean.isShowButton
        val inviteBtnText = bean.btnText ?: ""

        payloadJson?.let {
            it.put("inviteTitle", inviteTitle)
            it.put("inviteContent", inviteContent)
            it.put("inviteImage", inviteImage)
            it.put("showButton", showButton)
            it.put("inviteBtnText", inviteBtnText)
        }
    }
}
