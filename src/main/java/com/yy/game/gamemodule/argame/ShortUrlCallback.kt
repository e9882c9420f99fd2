/*
 * Handles the short URL lookup made before a game video is shared. Both outcomes first hide the
 * share view's loading state. On success, the short URL is appended on a new line to the share
 * text, and the text is shared through the chosen channel's id. On error, a toast is shown and
 * nothing is shared.
 */
package com.yy.game.gamemodule.argame

import com.yy.base.logger.MLog
import com.yy.base.utils.ToastUtils
import com.yy.game.R
import com.yy.hiyo.game.base.helper.ShortUrlUtil
import com.yy.hiyo.share.base.BaseShareChannel

/**
 * <p>短域名回调</p>
 */
class ShortUrlCallback internal constructor(
    private val startTime: Long, private val shareText: String, private val host: GameVideoShareController,
    private val channel: BaseShareChannel
) : ShortUrlUtil.IGetShortUrl {

    override fun onSuccess(input: String, shortUrl: String) {
        GameVideoShareController.getShareView(host)?.hideLoading()

        // cost is the elapsed milliseconds since startTime was taken.
        MLog.info(
            "GameVideoShareController",
            "share, get short url success：$shortUrl, cost = ${System.currentTimeMillis() - startTime}"
        )
        // For example, share text "Play" and short URL "abc" give "Play\nabc".
        val text = shareText + '\n' + shortUrl
        GameVideoShareController.share(host,channel.getId(), text)
    }

    override fun onError(input: String, code: Int, msg: String) {

        GameVideoShareController.getShareView(host)?.hideLoading()

        MLog.info("GameVideoShareController", "share, get short url onFailure, code=$code, msg=$msg")
        ToastUtils.showToast(host.getEnvironment().context, R.string.tips_short_url_failed)
    }

}
