/*
 * Binds the game request type hg.cancelDownLoadVoiceRecord and the cancelDownloadRecord proxy
 * event to the VoiceRecorder given at construction, so that a game can cancel a voice record
 * download. The four getters return fixed names that a dispatcher can match, and callApp does the
 * work.
 */
package com.yy.game.module.jscallappmodule.handlers.dogame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.ifgame.VoiceRecorder
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class CancelDownloadRecordHandler(private val audioRecord: VoiceRecorder) : IGameCallAppHandler {
    /**
     * Pairs with getEventCallback returning null, and callApp hands no callback onward, so the
     * game gets no reply from this handler.
     */
    override fun getTypeCallback(): String? {
        return ""
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.cancelDownLoadVoiceRecord"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.cancelDownloadRecord
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // A non-String request is ignored. A String request goes to audioRecord.cancelDownloadRecord without
        // the callback.
        if (reqJson is String) {
            audioRecord.cancelDownloadRecord(reqJson)
        }
    }
}
