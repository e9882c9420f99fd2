/*
 * Runs a share request from the game and reports the outcome back through callGameFunction with
 * commonShareCallback, using the context and seqId from the latest onEvent. onEvent stores these
 * and parses the JSON on a background task; a parse failure replies at once with code 0, and
 * otherwise the share starts on the main thread through IIntlShareService. The waitingShare flag
 * lets one reply out per pending share: both the share callback and a foreground-change
 * notification call sendShareResult, and whichever comes first clears the flag. The instance
 * registers with the global NotificationCenter when it is created.
 */
package com.yy.game.module.jscallappmodule.dogame

import android.text.TextUtils
import com.yy.appbase.data.JsonStringBuilder
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.BitmapUtils
import com.yy.base.utils.json.JsonParser
import com.yy.framework.core.INotify
import com.yy.framework.core.Notification
import com.yy.framework.core.NotificationCenter
import com.yy.framework.core.NotificationDef
import com.yy.hiyo.game.service.ICocosProxyService
import com.yy.hiyo.share.base.IIntlShareService
import com.yy.hiyo.share.base.IShareResultCallback
import com.yy.socialplatformbase.data.ShareData

/**
 * 通用分享,包含可进多平台分享链接的分享和系统分享
 */
class CommonShareEvent(private val cocosService: ICocosProxyService) : INotify {
    private val logTag = "CommonShareEvent"
    /**
     * The last successfully parsed request, whose gameId and shareType go into the reply.
     */
    private var shareInfo: ShareParam? = null
    private var context: String? = null
    private var seqId: Long = 0
    //等待分享结果返回
    private var waitingShare = false

    init {
        NotificationCenter.getGlobalInstance()
                .register(NotificationDef.N_FOREGROUND_CHANGE, this)
    }

    /**
     * When the app comes back to the foreground (extObj true) while a share is pending, code 1 is
     * reported; if this comes first, the share service's own later callback is ignored.
     */
    override fun notify(notification: Notification) {
        when (notification.id) {
            NotificationDef.N_FOREGROUND_CHANGE -> {
                if (notification.extObj as Boolean) {
                    sendShareResult(1, "share success!")
                }
            }
        }
    }

    /**
     * context and seqId are overwritten on each call, so if a second request arrives before the
     * first replies, the first reply carries the second request's ids.
     */
    fun onEvent(context: String, seqId: Long, reqJson: String) {
        MLog.info(logTag, "onEvent context: %s, seqId: %d, reqJson: %s", context, seqId, reqJson)

        this.context = context
        this.seqId = seqId
        YYTaskExecutor.execute(Runnable { handleShare(reqJson) })
    }

    private fun handleShare(reqJson: String?) {
        var param: ShareParam? = null
        try {
            param = JsonParser.parseJsonObject(reqJson, ShareParam::class.java)
        } catch (e: Exception) {
            MLog.error(logTag, "handleShare Exception", e)
            // Mark the share as pending so this failure reply is delivered.
            waitingShare = true
            sendShareResult(0, "sparse reqJson exception, please check param!")
            return
        }

        if (param == null) {
            MLog.error(logTag, "handleShare param is null")
            waitingShare = true
            sendShareResult(0, "sparse reqJson fail with null param, please check param!")
        } else {
            this.shareInfo = param
            //如果没有本地的imagePath，但是却有base64的图片信息
            if ((TextUtils.isEmpty(param.imagePath) || param.imagePath.startsWith("http"))
                    && !TextUtils.isEmpty(param.imageBase64)) {
                //将base64图片放到本地调用本地的图片分享
                val imagePath = BitmapUtils.base64ToFile(param.imageBase64, "webShareImage")
                if (!TextUtils.isEmpty(imagePath)) {
                    param.imagePath = imagePath
                }
            }

            // waitingShare is set here on the main thread just before sharing, so a foreground
            // event that arrives earlier is ignored.
            YYTaskExecutor.postToMainThread(Runnable {
                waitingShare = true
                val builder = ShareData.builder()
                        .type(param.type)
                        .to(param.to) // request: SharePlatform.PLATFORM_FB.getValue()
                        .text(param.content)
                        .gotoUrl(param.webUrl)
                        .title(param.title)
                        .imgPath(if (TextUtils.isEmpty(param.imagePath)) param.image else param.imagePath)
                        .systemShare(param.systemShare) //系统分享是本地视频和图片
                        .videoPath(param.audioPath)

                // If the service manager or share service is null, nothing is shared and
                // waitingShare stays true until a foreground change reports code 1.
                ServiceManagerProxy.getServiceManager()?.getService(IIntlShareService::class.java)?.
                commonWebShare(param.shareType, builder.build(),
                        object : IShareResultCallback {
                            override fun onResult(code: Int, msg: String) {
                                sendShareResult(code, msg)
                            }
                        })
            })
        }
    }

    private fun sendShareResult(code: Int, msg: String?) {
        // Drops any reply when no share is pending, so a second result for the same share is
        // ignored.
        if (!waitingShare) return
        waitingShare = false

        // Without shareInfo, gameId and shareType fall back to their defaults.
        var builder = JsonStringBuilder.newBuilder().put("gameId", shareInfo?.gameId ?: "")
                .put("shareType", shareInfo?.shareType ?: 0).put("shareCode", code).put("shareMsg", msg)

        cocosService.callGameFunction(context, seqId, CocosProxyType.commonShareCallback, builder.buildJson())
    }
}
