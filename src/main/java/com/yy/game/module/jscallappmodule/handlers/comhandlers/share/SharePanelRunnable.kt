/*
 * Parses the game's share request off the main thread, then posts a ShareDialogRunnable to the
 * main thread carrying both parsed parts.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers.share

import android.text.TextUtils
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.json.JsonParser
import com.yy.game.module.jscallappmodule.event.ShareParam
import com.yy.socialplatformbase.data.HagoShareData

class SharePanelRunnable (
    val handler: SharePanelHandler,
    private val reqJson: Any
) : Runnable {
    override fun run() {
        val obj = JsonParser.obtainJSONObject(reqJson as String)
        val innerShare = obj.optString("innerShare")
        val outerShare = obj.optString("outerShare");
        // innerShare and outerShare must both be non-empty strings. If either is missing, no
        // dialog is shown.
        if (TextUtils.isEmpty(innerShare) || TextUtils.isEmpty(outerShare)) return

        val data = JsonParser.parseJsonObject(innerShare, HagoShareData::class.java)
        val param = JsonParser.parseJsonObject(outerShare, ShareParam::class.java)
        YYTaskExecutor.postToMainThread(ShareDialogRunnable(this, param, data))
    }
}
