/*
 * Handles the game's "hg.finishRecord" request by telling the recorder to finish recording. The
 * request body is never read and nothing is sent back through the callback.
 */
package com.yy.game.module.jscallappmodule.handlers.newgame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.longgame.dogame.VideoRecorder
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class FinishRecordHandler(private val videoRecorderLoader: VideoRecorder):  IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return ""
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.finishRecord"
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    /**
     * Any payload, including null, triggers finishRecord.
     */
    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
          videoRecorderLoader.finishRecord()
    }
}
