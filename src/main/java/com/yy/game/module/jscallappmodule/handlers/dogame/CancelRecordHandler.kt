/*
 * Forwards a game's hg.cancelVoiceRecord request, also reachable as the cancelRecord proxy event,
 * to the recorder's cancelRecord. The getters report fixed names for dispatch, the handler holds
 * only the recorder, and callApp does the work.
 */
package com.yy.game.module.jscallappmodule.handlers.dogame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.ifgame.VoiceRecorder
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class CancelRecordHandler(private val audioRecord: VoiceRecorder) : IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return ""
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.cancelVoiceRecord"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.cancelRecord
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // A non-String request is dropped, and the callback is never used, so the game gets no
        // reply either way.
        if (reqJson is String) {
            audioRecord.cancelRecord(reqJson)
        }
    }
}
