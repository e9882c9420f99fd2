/*
 * Copies text from a game to the system clipboard. callApp accepts only a String payload, reads
 * its "value" field, writes that text to the clipboard and then shows a copy-success toast. The
 * callback is never invoked, so the game gets no result.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.utils.FP
import com.yy.base.utils.SystemUtils
import com.yy.base.utils.ToastUtils
import com.yy.base.utils.json.JsonParser
import com.yy.framework.core.Environment
import com.yy.game.R
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class CopyClipboardHandler(private var evn: Environment) : IGameCallAppHandler {

    override fun getTypeCallback(): String? = ""

    override fun getEventCallback(): CocosProxyType? = null

    override fun getType() = "hg.copyClipBoard"

    override fun getEvent() = CocosProxyType.copyToClipboard

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if (reqJson is String) {
            MLog.info("CopyClipboardHandler", "copyValueClipboard json: %s", reqJson)
            // Returning here skips the parse, the clipboard write and the toast alike.
            if (FP.empty(reqJson)) {
                return
            }
            val jsonObject =JsonParser.obtainJSONObject(reqJson)
            // A payload without "value" is not rejected; optString supplies a default, and the
            // write and the toast still run.
            val value =  jsonObject.optString("value")
            SystemUtils.initialize(evn.context)
            SystemUtils.setClipboardTextToSystem(value)
            ToastUtils.showToast(evn.context , R.string.toast_copy_success)
        }
    }

}
