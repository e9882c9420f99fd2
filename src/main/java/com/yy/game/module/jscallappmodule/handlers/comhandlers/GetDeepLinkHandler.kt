/*
 * Answers the game's deep-link request, which arrives as type "hg.getDeepLink" or event
 * getOuterLinkInfo. It asks the dispatcher synchronously for the game invite link and returns it
 * at once in a JSON object under "deeplink".
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import android.text.TextUtils
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.utils.json.JsonParser
import com.yy.framework.core.BaseMsgDef
import com.yy.framework.core.MsgDispatcher
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class GetDeepLinkHandler : IGameCallAppHandler {
    override fun getTypeCallback(): String {
        return "hg.getDeepLink.callback"
    }

    override fun getEventCallback(): CocosProxyType? {
        return CocosProxyType.getOuterLinkInfoCallback
    }

    override fun getType(): String {
        return "hg.getDeepLink"
    }

    override fun getEvent(): CocosProxyType {
        return CocosProxyType.getOuterLinkInfo
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        val link =
            MsgDispatcher.getInstance().sendMessageSync(BaseMsgDef.MSG_GET_GAME_INVITE_LINK) as String
        val entity = JsonParser.obtainJSONObject()
        // An empty link is sent as the text "null", not as JSON null, so the game gets
        // {"deeplink":"null"}.
        entity.put("deeplink", if (TextUtils.isEmpty(link)) "null" else link)
        // The reply is sent on the calling thread before logging.
        callback.callGame(entity.toString())
        MLog.info(TAG, "callApp, link====$link")
    }

    companion object {
        private val TAG = "GetOuterLinkHandler"
    }
}
