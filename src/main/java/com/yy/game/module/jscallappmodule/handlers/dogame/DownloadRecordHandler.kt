/*
 * Routes the game's hg.downLoadVoiceRecord request and the downloadRecord proxy event to
 * VoiceRecorder.downloadRecord, and hands over the String request unchanged. The getters only
 * report fixed names for dispatch, and nothing is stored besides the recorder passed in at
 * construction.
 */
package com.yy.game.module.jscallappmodule.handlers.dogame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.ifgame.VoiceRecorder
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class DownloadRecordHandler(private val audioRecord: VoiceRecorder) : IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return ""
    }

    /**
     * No callback event is declared, which matches callApp never touching its callback argument.
     */
    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.downLoadVoiceRecord"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.downloadRecord
    }

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // A non-String request is ignored. A String request goes to audioRecord.downloadRecord, and the
        // callback is unused.
        if (reqJson is String) {
            audioRecord.downloadRecord(reqJson)
        }
    }
}
