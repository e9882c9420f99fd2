/*
 * Answers the game's request for data about the current voice room. callApp looks up the current
 * channel through the channel center service. If there is one, it asks the channel's data service
 * for base info, and onSuccess copies roomId, vId, roomName and ownerId into a shared JSON object.
 * Without a channel, only an empty roomId is put. The object's text is then sent to the game
 * through the callback. The null event getters leave this handler reachable only by its type
 * strings.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.channel.base.IChannelCenterService
import com.yy.hiyo.channel.base.bean.ChannelInfo
import com.yy.hiyo.channel.base.service.IDataService
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

/**
 * @Description: 获取当前语音房数据的通用处理
 *
 */
class GetCurVoiceRoomDataHandler: IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return "hg.getCurVoiceRoomData.callback"
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.getCurVoiceRoomData"
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        val channelCenterService = ServiceManagerProxy.getInstance()
                .getService(IChannelCenterService::class.java)
        val channel = channelCenterService.currentChannel
        val returnObj = JsonParser.obtainJSONObject()
        if (channel != null) {

            channel.dataService.getChannelBaseInfo(object : IDataService.IGetGroupBaseInfoCallBack {
                override fun onSuccess(channelId: String?, basicData: ChannelInfo) {
                    try {
                        returnObj.put("roomId", basicData.channelId)
                        returnObj.put("vId", basicData.cvid)
                        returnObj.put("roomName", basicData.name)
                        returnObj.put("ownerId", basicData.ownerUid)
                    }catch (e: Exception) {
                        MLog.error("GetCurVoiceRoomDataHandler", e)
                    }
                }
            })
        } else {
            MLog.info("GetCurVoiceRoomDataHandler", "当前无法获取到频道信息")
            // An empty roomId is what tells the game that no channel was found.
            returnObj.put("roomId", "")
        }
        // callGame is reached as soon as getChannelBaseInfo returns, whether or not onSuccess has
        // run, and sends whatever returnObj holds at that moment.
        callback.callGame(returnObj.toString())
    }
}
