/*
 * Handles the hg.showSharePanel game call. It logs the request string and hands it to a
 * SharePanelRunnable on a background task, which parses it and opens the share dialog. When the
 * user picks a channel, the dialog calls buildShareData here to turn the parsed ShareParam into
 * ShareData. No reply is sent to the game: the reply type is blank and both events are null.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers.share

import android.text.TextUtils
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.BitmapUtils
import com.yy.game.module.jscallappmodule.event.ShareParam
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.socialplatformbase.data.ShareData

/**
 * 显示分享面板
 * 包含是否支持系统分享
 */
class SharePanelHandler(
    val gameInfo: GameInfo?
) : IGameCallAppHandler {
    override fun getTypeCallback(): String? = ""

    override fun getEventCallback(): CocosProxyType? = null

    override fun getType(): String = "hg.showSharePanel"

    override fun getEvent(): CocosProxyType? = null



    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if (reqJson is String) {
            MLog.info(TAG, "reqJson=" + reqJson)
            YYTaskExecutor.execute(SharePanelRunnable(this, reqJson))
        }
    }

    /**
     * 按分享渠道构建分享数据
     */
    internal fun buildShareData(channelId: Int, builder: ShareData.Builder, param: ShareParam): ShareData {
        //兼容base64
        if ((TextUtils.isEmpty(param.imageUrl()) || param.imageUrl()!!.startsWith("http"))
            && !TextUtils.isEmpty(param.imageBase64())
        ) {
            // The base64 image is written to a file only when imageUrl is empty or starts with
            // http. A non-empty path replaces imageUrl on the param itself; an empty path leaves
            // imageUrl as it was.
            val path = BitmapUtils.base64ToFile(param.imageBase64(), "webShareImage")
            if (!TextUtils.isEmpty(path)) {
                param.setImageUrl(path)
            }
        }
        // Fields common to every channel are set first, and imageUrl is used unless it is empty,
        // in which case imagePath is used. The branches below then override only text, target,
        // type or systemShare.
        builder.type(param.shareType())
            .to(param.shareTo())
            .text(param.text())
            .gotoUrl(param.webUrl())
            .title(param.title())
            .imgPath(
                if (TextUtils.isEmpty(param.imageUrl())) param.imagePath() else param.imageUrl()
            )
            .systemShare(param.systemShare())
            .videoPath(param.videoPath())

        // Channel ids that are not listed keep the common fields. For example, with title "T",
        // text "X" and webUrl "U", channels 0, 3 and 10 send "T\nX U", channels 1 and 6 send "X
        // U", and channel 2 sends "T\nX\nU".
        return when(channelId) {
            0 -> {
                builder.text(param.title() + '\n' + param.text() + ' ' + param.webUrl())
                    .build()
            }
            1 -> {
                builder .to(1)
                    .text(param.text() + ' ' + param.webUrl())
                    .systemShare(true)
                    .build()
            }
            2 -> {
                builder .to(2)
                    .text(param.title() + '\n' + param.text() + '\n' + param.webUrl())
                    .systemShare(true)
                    .build()
            }
            3 -> {
                builder.text(param.title() + '\n' + param.text() + ' ' + param.webUrl())
                    .systemShare(true)
                    .build()
            }
            // Channels 5 and 9 make the same calls, type 2 and target 2; channel 11 sets only type
            // 2.
            5 -> {
                builder
                    .type(2)
                    .to(2)
                    .build()
            }
            6 -> {
                builder.to(1)
                    .text(param.text() + ' ' + param.webUrl())
                    .build()
            }
            10 -> {
                builder.text(param.title() + '\n' + param.text() + ' ' + param.webUrl()).build()
            }
            11 -> {
                builder.type(2).build()
            }
            9 -> {
                builder.type(2)
                    .to(2)
                    .build()
            }
            else -> {
                builder.build()
            }
        }
    }

    companion object {
        private const val TAG = "SharePanelHandler"
    }
}
