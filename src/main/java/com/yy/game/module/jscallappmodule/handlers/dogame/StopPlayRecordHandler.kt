/*
 * Maps the hg.stopPlayVoiceRecord request and the stopPlayRecord proxy event to
 * VoiceRecorder.stopPlayRecord, which ends playback, unlike the pause handler. The getters return
 * fixed names that a dispatcher can match, and callApp forwards the String request unchanged.
 */
package com.yy.game.module.jscallappmodule.handlers.dogame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.ifgame.VoiceRecorder
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class StopPlayRecordHandler(private val audioRecord: VoiceRecorder) : IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return ""
    }

    /**
     * Returns null, matching callApp, which never passes its callback to the recorder, so no reply
     * reaches the game.
     */
    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.stopPlayVoiceRecord"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.stopPlayRecord
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // A non-String request does nothing. A String one goes to audioRecord.stopPlayRecord, and the
        // callback is never used.
        if (reqJson is String) {
            audioRecord.stopPlayRecord(reqJson)
        }
    }
}
