/*
 * Answers the game's "hg.showGameFeedbackDialog" request by logging a show event and opening a
 * FeedbackPanel on the module's panel layer. When the user submits, the panel callback packs the
 * feedback into a Bundle on a REPORT_FEEDBACK Message, logs a click event and passes the message
 * to MsgDispatcher. A FeedbackCallBack travels in message.obj, and its onSuccess shows a toast and
 * hides the same panel. The game's callback passed to callApp is not used, and no event or
 * callback name is declared, so only the type string routes calls here.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import android.os.Bundle
import android.os.Message
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.utils.ResourceUtils
import com.yy.base.utils.SingleToastUtil
import com.yy.framework.core.BaseMsgDef
import com.yy.framework.core.MsgDispatcher
import com.yy.game.R
import com.yy.game.gamemodule.GameModuleContext
import com.yy.game.wight.dogame.FeedbackPanel
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.wallet.base.feedback.FeedbackCallBack
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

/**
 * Shows the game feedback panel and sends the submitted feedback.
 **/
class GameFeedbackHandler(private val gameModule: GameModuleContext?) : IGameCallAppHandler {
    override fun getTypeCallback(): String? {
        return null
    }

    override fun getEventCallback(): CocosProxyType? {
        return null
    }

    override fun getEvent(): CocosProxyType? {
        return null
    }

    override fun getType(): String {
        return "hg.showGameFeedbackDialog"
    }

    override fun <E : Any?> callApp(reqJson: E?, callback: IComGameCallAppCallBack) {
        // Declared before the callbacks and assigned after them, so onSuccess can capture the
        // variable and read the created panel when it runs.
        var dialog: FeedbackPanel? = null
        val feedbackCallBack = object : FeedbackCallBack {
            override fun onSuccess() {
                SingleToastUtil.showToast(
                        gameModule?.getContext(),
                        ResourceUtils.getString(com.yy.appbase.R.string.short_tips_feedback_success)
                )
                // Hides the panel instance that callApp created and showed, because the closure
                // reads dialog after the assignment below.
                gameModule?.getPanelLayer()?.hidePanel(dialog, false)
            }

            override fun onError(code: Int, msg: String?) {

            }
        }
        val dialogCallback = object : FeedbackPanel.Callback {
            override fun submit(typeString: String, content: String, contact: String, imgPath: String, type: Int) {
                val message = Message()
                // The result callback rides in obj while the feedback fields go in the Bundle, so
                // success handling stays tied to this panel.
                message.obj = feedbackCallBack
                // Joins prefix, gid, category and text with "--"; for example gid "g1", category
                // "Bug" and text "lag" give "<prefix>--g1--Bug--lag".
                val temp = buildFeedbackText(typeString, content)
                val bundle = Bundle()
                bundle.putString("feedback_content", temp)
                bundle.putString("feedback_image_path", imgPath)
                bundle.putString("feedback_contact", contact)
                bundle.putBoolean("feedback_silent", false)
                bundle.putInt("feedback_from_type", 10)
                bundle.putInt("feedback_type", 2)
                message.what = BaseMsgDef.REPORT_FEEDBACK
                message.data = bundle
                // The click event carries the panel's numeric type converted to a string, next to
                // the game id.
                HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20045845").put("function_id", "game_feedback_pop_click").put("gid", gameModule?.getGameInfo()?.gid).put("feedback_type", "$type"))
                MsgDispatcher.getInstance().sendMessage(message)
            }
        }
        dialog = FeedbackPanel(dialogCallback,
                gameModule?.getContext())

        // Logged before showPanel, so a show event is recorded even when gameModule is null and
        // nothing is displayed.
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20045845")
                .put("function_id", "game_feedback_pop_show")
                .put("gid", gameModule?.getGameInfo()?.gid))
        gameModule?.getPanelLayer()?.showPanel(dialog, false)

    }

    /**
     * Reads gid at call time, so a null module or game info puts the text "null" in that slot.
     */
    private fun buildFeedbackText(typeString: String, content: String): String {
        return "${ResourceUtils.getString(R.string.ah)}--${gameModule?.getGameInfo()?.gid}--$typeString--$content"
    }
}
