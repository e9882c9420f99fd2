/*
 * Starts a voice recording when the game sends hg.startVoiceRecord or the startRecord proxy event.
 * It is the only handler in these files that names both a callback type and a callback event, and
 * the only one that passes its callback into the recorder.
 */
package com.yy.game.module.jscallappmodule.handlers.dogame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.ifgame.VoiceRecorder
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class StartRecordHandler(private val audioRecord: VoiceRecorder) : IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return "hg.startVoiceRecord.callback"
    }

    override fun getEventCallback(): CocosProxyType? {
        return CocosProxyType.startRecordCallBack
    }

    override fun getType(): String {
        return "hg.startVoiceRecord"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.startRecord
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // A non-String request is ignored, and in that case the callback is never invoked.
        if (reqJson is String) {
            audioRecord.startRecord(reqJson, callback)
        }
    }
}
