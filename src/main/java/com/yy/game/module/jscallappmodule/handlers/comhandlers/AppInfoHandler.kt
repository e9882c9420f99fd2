/*
 * Answers the game's app-info request. callApp checks that the request's uid matches the signed-in
 * account, reads the coin state from ICoinsService, and replies with its isGoldCountry flag as the
 * single key hasCoin. The handler declares only Cocos proxy events, and both of its type strings
 * are empty.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.account.AccountUtil
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.coins.base.ICoinsService
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class AppInfoHandler : IGameCallAppHandler {
    override fun getTypeCallback(): String {
        return ""
    }

    override fun getEventCallback(): CocosProxyType? {
        return CocosProxyType.getAppInfoCallback
    }

    override fun getType(): String {
        return ""
    }

    override fun getEvent(): CocosProxyType {
        return CocosProxyType.getAppInfo
    }

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if (reqJson !is String) {
            return
        }
        val json = JsonParser.obtainJSONObject(reqJson)
        // If the uid differs from AccountUtil.getUid(), or is absent and reads as 0, the call ends
        // with no reply at all.
        if (json.optLong("uid") != AccountUtil.getUid()) {
            return
        }
        val resJson = JsonParser.obtainJSONObject()

        // The !! throws if no service manager is available.
        val coinsService = ServiceManagerProxy
            .getServiceManager()!!
            .getService(ICoinsService::class.java)
        val coinStateData = coinsService.coinStateData()
        resJson.put("hasCoin", coinStateData.isGoldCountry)
        callback.callGame(resJson.toString())
        MLog.info("GetAppInfoHandler", "GetAppInfoHandler, callApp:hasCoin=" + coinStateData.isGoldCountry)
    }
}
