/*
 * Sends the game's hg.uploadVoiceRecord request, or the uploadRecord proxy event, to
 * VoiceRecorder.uploadRecord as a raw String. The handler holds only the recorder it is built
 * with, and its getters return fixed names that a dispatcher can match.
 */
package com.yy.game.module.jscallappmodule.handlers.dogame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.ifgame.VoiceRecorder
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class UploadRecordHandler(private val audioRecord: VoiceRecorder) : IGameCallAppHandler {
    /**
     * A callback type name is returned, yet getEventCallback gives null and callApp hands no
     * callback to uploadRecord, so this handler itself sends nothing back.
     */
    override fun getTypeCallback(): String? {
        return "hg.uploadVoiceRecord.callback"
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.uploadVoiceRecord"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.uploadRecord
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // Only String requests are forwarded, to audioRecord.uploadRecord. Other types are dropped with
        // no reply.
        if (reqJson is String) {
            audioRecord.uploadRecord(reqJson)
        }
    }
}
