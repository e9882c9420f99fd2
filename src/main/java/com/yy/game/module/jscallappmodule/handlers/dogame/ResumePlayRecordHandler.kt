/*
 * Connects the hg.resumePlayVoiceRecord request and the resumePlayRecord proxy event to
 * VoiceRecorder.resumePlayRecord, which is the counterpart of the pause handler. The getters
 * return fixed names that a dispatcher can match, and callApp forwards the raw String request.
 */
package com.yy.game.module.jscallappmodule.handlers.dogame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.ifgame.VoiceRecorder
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class ResumePlayRecordHandler(private val audioRecord: VoiceRecorder) : IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return ""
    }

    /**
     * Null here, together with the unused callback in callApp, means that a resume request
     * produces no reply from this handler.
     */
    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.resumePlayVoiceRecord"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.resumePlayRecord
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // A non-String request is ignored. A String request goes to audioRecord.resumePlayRecord, and the
        // callback is unused.
        if (reqJson is String) {
            audioRecord.resumePlayRecord(reqJson)
        }
    }
}
