package com.yy.game.module.ads

import android.app.Dialog
import android.widget.ProgressBar
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.framework.core.ui.dialog.frame.BaseDialog
import com.yy.game.base.BaseGamePresenter
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import org.json.JSONObject

/**
 * The rewarded-ad presenter of a game page: the request handler, the loading dialog shown while
 * the ad loads, and the JSON replies to the game.
 */
class RewardAdPresent : BaseGamePresenter() {

    /**
     * The game's rewarded-ad request ("hg.showAd", the typed twin of the showAd event, which
     * GameCallAppController serves): the loading dialog shows until the ad answers. outer is the
     * presenter it works for.
     */
    class ShowAdHandler(val outer: RewardAdPresent) : IGameCallAppHandler {
        override fun getType(): String = "hg.showAd"

        override fun getTypeCallback(): String = "hg.showAd.callback"

        override fun getEvent(): CocosProxyType? = null

        override fun getEventCallback(): CocosProxyType? = null

        override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
            // The show task goes to the main thread, but the request runs on the executor. The
            // dialog can therefore appear after the ad work has begun.
            val showLoading = RewardAdPresentArgTask(this)
            showLoading.arg = true
            YYTaskExecutor.postToMainThread(showLoading)
            // The same showLoading task is handed to the hide task along with the game's callback.
            YYTaskExecutor.execute(RewardAdPresentRunnable(this, reqJson as Any, RewardAdHideLoading(this, showLoading), callback))
        }
    }

    /**
     * Each presenter exposes one handler, bound to this instance.
     */
    override fun getSupportHandler(): Array<IGameCallAppHandler> = arrayOf(ShowAdHandler(this))

    companion object {
        /** Builds the reply JSON from alternating keys and values. */
        fun buildReply(outer: RewardAdPresent, data: Array<Any?>): String {
            val json = JSONObject()
            // Reads key and value two at a time, and an odd trailing key is dropped. For example,
            // [a, 1, b] gives {"a":1}.
            for (i in 0 until data.size - 1 step 2) {
                // A key that is not a String throws ClassCastException.
                json.put(data[i] as String, data[i + 1])
            }
            return json.toString()
        }

        /** Shows the loading dialog. */
        fun showLoadingDialog(outer: RewardAdPresent) {
            outer.getEnvironment().dialogLinkManager.showDialog(object : BaseDialog {
                override fun init(dialog: Dialog) {
                    // The back key cannot close this dialog, so it stays until hideLoadingDialog
                    // dismisses it.
                    dialog.setCancelable(false)
                    dialog.setContentView(ProgressBar(dialog.context))
                }

                override fun getId(): Int = 0
            })
        }

        /** Hides the loading dialog. */
        fun hideLoadingDialog(outer: RewardAdPresent) {
            outer.getEnvironment().dialogLinkManager.dismissDialog()
        }
    }
}
