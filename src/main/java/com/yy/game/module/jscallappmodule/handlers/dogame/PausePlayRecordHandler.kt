/*
 * Connects the hg.pausePlayVoiceRecord request and the pausePlayRecord proxy event to
 * VoiceRecorder.pausePlayRecord. The handler holds only the recorder it is built with, its getters
 * return fixed names that a dispatcher can match, and callApp passes the String request on.
 */
package com.yy.game.module.jscallappmodule.handlers.dogame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.ifgame.VoiceRecorder
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class PausePlayRecordHandler(private val audioRecord: VoiceRecorder) : IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return ""
    }

    /**
     * Returns null, as every handler in these files does except StartRecordHandler, because no
     * reply path exists here.
     */
    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.pausePlayVoiceRecord"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.pausePlayRecord
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // A non-String request is ignored. A String request goes to audioRecord.pausePlayRecord without
        // the callback.
        if (reqJson is String) {
            audioRecord.pausePlayRecord(reqJson)
        }
    }
}
