/*
 * Maps the hg.stopVoiceRecord request and the stopRecord proxy event to VoiceRecorder.stopRecord,
 * ending what StartRecordHandler began. Unlike the start handler, it sets no callback names and
 * passes no callback, so only the start request carries a reply path.
 */
package com.yy.game.module.jscallappmodule.handlers.dogame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.ifgame.VoiceRecorder
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class StopRecordHandler(private val audioRecord: VoiceRecorder) : IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return ""
    }

    /**
     * Null is returned, as in the other record handlers apart from StartRecordHandler.
     */
    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.stopVoiceRecord"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.stopRecord
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // Only String requests reach audioRecord.stopRecord; anything else is ignored. The callback is
        // never used.
        if (reqJson is String) {
            audioRecord.stopRecord(reqJson)
        }
    }
}
