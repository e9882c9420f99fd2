/*
 * Handles the three buttons of the add-shortcut popup for one game and trigger type, and reports
 * the close, create and bottom-exit clicks with the same event id. Create delegates shortcut
 * creation to the experiment. The bottom button either records a dismissal or opens the learn-more
 * page, depending on isCloseButton.
 */
package com.yy.game.growth

import com.yy.appbase.envsetting.uriprovider.UriProvider
import com.yy.appbase.service.IWebService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.game.gamemodule.trygame.IShortcutCallback
import com.yy.hiyo.dogame.dogame.dogame.IShortcutPopListener
import com.yy.hiyo.game.base.singlegame.SingleGamePref
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

class ShortcutPopListener(
    private val experiment: GameShortcutExperiment,
    private val gameId: String,
    private val triggerType: String,
    private val callback: IShortcutCallback?,
    private val isCloseButton: Boolean) : IShortcutPopListener {
    override fun onCloseClick() {
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20037895")
            .put("function_id", "shortcut_pop_close_click")
            .put("gid", gameId)
            .put("trigger_type", triggerType))
    }

    override fun onCreateClick() {
        // Creation is requested before the click is reported, and the callback is passed on for
        // the experiment to notify.
        experiment.createShortcut(gameId, triggerType, callback)
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20037895")
            .put("function_id", "shortcut_pop_create_click")
            .put("gid", gameId)
            .put("trigger_type", triggerType))
    }

    override fun onBottomClick() {
        if (isCloseButton) {
            // Stores the current time under a per-game key, for example
            // "has_close_add_shortcut123" for gameId "123".
            SingleGamePref.setLong("has_close_add_shortcut$gameId", System.currentTimeMillis())
            callback?.onCancel()
            HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20037895")
                .put("function_id", "shortcut_pop_exit_click")
                .put("gid", gameId)
                .put("trigger_type", triggerType))
        } else {
            // The learn-more branch opens the page without reporting an event or notifying the
            // callback.
            ServiceManagerProxy.getService(IWebService::class.java).loadUrl(UriProvider.getShortCutLearnMoreUrl(), "")
        }
    }
}
