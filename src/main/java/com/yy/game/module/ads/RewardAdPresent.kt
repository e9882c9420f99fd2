package com.yy.game.module.ads

import android.app.Dialog
import android.widget.ProgressBar
import com.yy.framework.core.ui.dialog.frame.BaseDialog
import com.yy.game.base.BaseGamePresenter
import org.json.JSONObject

/**
 * The rewarded-ad presenter of a game page: the request handler, the loading dialog shown while
 * the ad loads, and the JSON replies to the game.
 */
class RewardAdPresent : BaseGamePresenter() {

    /** The request handler; outer is the presenter it works for. */
    class forgame(val outer: RewardAdPresent)

    companion object {
        /** Builds the reply JSON from alternating keys and values. */
        fun dogame(outer: RewardAdPresent, data: Array<Any?>): String {
            val json = JSONObject()
            for (i in 0 until data.size - 1 step 2) {
                json.put(data[i] as String, data[i + 1])
            }
            return json.toString()
        }

        /** Shows the loading dialog. */
        fun dogame(outer: RewardAdPresent) {
            outer.getEnvironment().dialogLinkManager.showDialog(object : BaseDialog {
                override fun init(dialog: Dialog) {
                    dialog.setCancelable(false)
                    dialog.setContentView(ProgressBar(dialog.context))
                }

                override fun getId(): Int = 0
            })
        }

        /** Hides the loading dialog. */
        fun ifgame(outer: RewardAdPresent) {
            outer.getEnvironment().dialogLinkManager.dismissDialog()
        }
    }
}
