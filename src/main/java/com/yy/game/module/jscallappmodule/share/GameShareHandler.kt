/*
 * Forwards a game's share request to the share service and reports one result back to the game as
 * JSON with gameId, shareType, shareCode and shareMsg. The request is parsed on a worker thread,
 * an inline base64 image is written to a file when needed, and the share call is made on the main
 * thread. A pending flag gates sendResult. Whichever reply comes first is delivered: the service
 * callback, a parse failure or the app returning to the foreground. Later replies are dropped. The
 * handler registers for foreground changes when it is constructed.
 */
package com.yy.game.module.jscallappmodule.share

import android.text.TextUtils
import com.yy.appbase.data.JsonStringBuilder
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.BitmapUtils
import com.yy.base.utils.json.JsonParser
import com.yy.framework.core.INotify
import com.yy.framework.core.Notification
import com.yy.framework.core.NotificationCenter
import com.yy.framework.core.NotificationDef
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.share.base.IIntlShareService
import com.yy.hiyo.share.base.IShareResultCallback
import com.yy.socialplatformbase.data.ShareData

/**
 * 游戏分享处理
 */
class GameShareHandler : INotify {

    private val tag = "CommonShareEvent"

    /**
     * Holds the callback of the most recent share call. A newer share replaces it, and both
     * service and foreground replies go to it.
     */
    var callback: IComGameCallAppCallBack? = null

    private var pending = false //是否等待回调中

    private var lastRequest: ShareRequest? = null

    init {
        NotificationCenter.getGlobalInstance().register(NotificationDef.N_FOREGROUND_CHANGE, this)
    }

    override fun notify(notification: Notification) {
        if (notification.id == NotificationDef.N_FOREGROUND_CHANGE) {
            val isForeground = notification.extObj as Boolean
            // Coming back to the foreground while a share is pending is reported as success with
            // code 1, even if the service has not answered yet.
            if (isForeground) {
                sendResult(1, "share success!", callback)
            }
        }
    }

    fun share(reqJson: String, callback: IComGameCallAppCallBack) {
        YYTaskExecutor.execute {
            this.callback = callback
            handleShare(reqJson, callback)
        }
    }

    private fun handleShare(json: String, callback: IComGameCallAppCallBack?) {
        val request = try {
            JsonParser.parseJsonObject(json, ShareRequest::class.java)
        } catch (e: Exception) {
            MLog.error(tag, "handleShare Exception", e)
            // Mark the share as pending so this failure reply is delivered.
            pending = true
            // Code 0 is the failure code sent for parse errors.
            sendResult(0, "sparse reqJson exception, please check param!", callback)
            return
        }
        if (request == null) {
            MLog.error(tag, "handleShare param is null")
            pending = true
            sendResult(0, "sparse reqJson fail with null param, please check param!", callback)
        } else {
            lastRequest = request
            // A base64 image replaces the path only when the path is empty or a URL starting with
            // http. If decoding yields no path, the original path is kept.
            if ((TextUtils.isEmpty(request.imagePath) || request.imagePath.startsWith("http"))
                && !TextUtils.isEmpty(request.imageBase64)
            ) {
                val path = BitmapUtils.base64ToFile(request.imageBase64, "webShareImage")
                if (!TextUtils.isEmpty(path)) {
                    request.imagePath = path
                }
            }

            YYTaskExecutor.postToMainThread {
                // Set just before the share call so that the next service or foreground reply is
                // the one delivered.
                pending = true
                val builder = ShareData.builder()
                    .type(request.type)
                    .to(request.to)
                    .text(request.text)
                    .gotoUrl(request.gotoUrl)
                    .title(request.title)
                    .imgPath(
                        if (TextUtils.isEmpty(request.imagePath)) {
                            request.defaultImagePath
                        } else {
                            request.imagePath
                        }
                    )
                    .systemShare(request.systemShare)
                    .videoPath(request.videoPath)
                ServiceManagerProxy.getServiceManager()?. let { serviceManager ->
                    val service = serviceManager.getService(IIntlShareService::class.java)
                    service?.commonWebShare(
                        request.shareType,
                        builder.build(),
                        object : IShareResultCallback {
                            override fun onResult(code: Int, msg: String) {
                                sendResult(code, msg, this@GameShareHandler.callback)
                            }
                        })
                }
            }
        }
    }

    private fun sendResult(code: Int, msg: String, callback: IComGameCallAppCallBack?) {
        if (!pending) {
            return
        }
        pending = false
        // When no request has parsed yet, gameId is empty and shareType is 0. After a failed
        // parse, the values of the previous successful request are used.
        val builder = JsonStringBuilder.newBuilder()
            .put("gameId", lastRequest?.gameId ?: "")
            .put("shareType", lastRequest?.shareType ?: 0)
            .put("shareCode", code)
            .put("shareMsg", msg)
        callback?.callGame(builder.buildJson())
    }
}
