/*
 * Answers the game's face identification request by asking the video record service whether its
 * Venus setup is done, then replying with a small JSON code through callGame in both the success
 * and the failure branch.
 */
package com.yy.game.module.jscallappmodule.handlers.newgame

import com.yy.appbase.callback.ICommonCallback
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.videorecord.IVideoRecordService

/** Checks that face identification is ready; answers code 0 on success and 1 on failure. */
class FaceIdentifyHandler:IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return "hg.faceIdentify.callback"

    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.faceIdentify"
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    /**
     * If the service lookup returns null, the ?. call skips checkVenusInit and the game gets no
     * reply at all.
     */
    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        val videoService = ServiceManagerProxy.getInstance().getService(IVideoRecordService::class.java)
        videoService?.checkVenusInit(object : ICommonCallback<Boolean> {
            // The Boolean in data is not read, so reaching onSuccess alone yields {"code":0}.
            override fun onSuccess(data: Boolean?, vararg ext: Any?) {
                val json = JsonParser.obtainJSONObject()
                json.put("code",0)
                callback.callGame(json.toString())
            }

            // errCode and msg are dropped, so every failure reaches the game as {"code":1}.
            override fun onFail(errCode: Int, msg: String?, vararg ext: Any?) {
                val json = JsonParser.obtainJSONObject()
                json.put("code",1)
                callback.callGame(json.toString())
            }
        })
    }
}
