/*
 * Asks the recorder for a snapshot and answers the game once the snapshot callback fires, packing
 * result and path into one JSON reply.
 */
package com.yy.game.module.jscallappmodule.handlers.newgame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.videorecord.IVideoRecord

/** Takes a snapshot and reports its result code and path back to the game. */
class TakeSnapshotHandler(private val videoRecorderLoader: com.yy.game.module.longgame.dogame.VideoRecorder):IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return "hg.onScreenSnapshot.callback"

    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.takeSnapshot"
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    /**
     * reqJson is not read, so every request triggers a snapshot, and the game hears back only when
     * the recorder invokes onScreenSnapshot.
     */
    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        videoRecorderLoader.takeSnapshot(object:IVideoRecord.ISnapShotCallback{
            override fun onScreenSnapshot(result: Int, path: String) {
                val json = JsonParser.obtainJSONObject()
                // result goes out unchanged as code next to path in a single callGame reply, so a
                // result of 2 gives {"code":2,"path":path}.
                json.put("code",result)
                json.put("path",path)
                callback.callGame(json.toString())
            }
        })
    }


}
