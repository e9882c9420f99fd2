/*
 * Opens a web page a game asks for. callApp parses the JSON on a worker via
 * YYTaskExecutor.execute. It maps url, title, orientation, backgroundColor and isFullScreen onto
 * WebEnvSettings and passes them to IWebService.loadUrl. The game gets no reply: the callback is
 * unused and getEventCallback returns null. Requests with an empty url are dropped.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import android.graphics.Color
import android.text.TextUtils
import com.yy.appbase.service.IWebService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.ColorUtils
import com.yy.base.utils.StringUtils
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.webservice.WebEnvSettings

class OpenWebPageHandler : IGameCallAppHandler {
    override fun getTypeCallback(): String {
        return ""
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.showWebPage"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.openWebView
    }

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        MLog.info("OpenWebPageHandler", "callApp json:%s", reqJson)
        when (reqJson) {
            is String -> {
                YYTaskExecutor.execute(object : Runnable {
                    override fun run() {
                        val dataJson = JsonParser.obtainJSONObject(reqJson)
                        val url = dataJson.optString("url")
                        val title = dataJson.optString("title")
                        // optInt gives 0 when the field is absent, which equals SCREEN_LANDSCAPE,
                        // so a request without orientation opens in landscape.
                        val orientation = dataJson.optInt("orientation")
                        val backgroundColor = dataJson.optString("backgroundColor")
                        val isFullScreen = dataJson.optBoolean("isFullScreen")
                        // A missing url makes optString return "", so nothing opens.
                        if (StringUtils.isEmpty(url)) {
                            return
                        }
                        val settings = WebEnvSettings()
                        settings.url = url
                        settings.title = title
                        settings.isFullScreen = isFullScreen
                        settings.webWindowAnimator = false
                        // Full screen turns off pull to refresh, the page title and the status
                        // bar, but keeps a back button.
                        if (isFullScreen) {
                            settings.disablePullRefresh = true
                            settings.usePageTitle = false
                            settings.isShowBackBtn = true //显示返回键
                            settings.isShowStatusBar = false
                        }
                        // Game values 0 and 1 are mapped to the settings values 3 and 0; any other
                        // value leaves settings.orientation at its default.
                        if (orientation == SCREEN_LANDSCAPE) {
                            settings.orientation = 3
                        } else if (orientation == SCREEN_PORTRAIT) {
                            settings.orientation = 0
                        }
                        if (!TextUtils.isEmpty(backgroundColor)) {
                            // A color string that getCardBgColor rejects with
                            // IllegalArgumentException becomes transparent.
                            val color: Int = try { ColorUtils.getCardBgColor(backgroundColor) } catch (e: IllegalArgumentException) { Color.TRANSPARENT }
                            settings.webViewBackgroundColor = color
                            // Any alpha below 255, including the transparent fallback with alpha
                            // 0, sets hideLastWindow to false; an opaque color leaves it at its
                            // default.
                            if (Color.alpha(color) < 255) {
                                settings.hideLastWindow = false
                            }
                        }
                        ServiceManagerProxy.getInstance().getService(IWebService::class.java)
                            .loadUrl(settings)
                    }
                })
            }
        }
    }

    companion object {
        /**
         * Orientation codes as sent by the game in the request.
         */
        private const val SCREEN_LANDSCAPE = 0
        private const val SCREEN_PORTRAIT = 1
    }
}
