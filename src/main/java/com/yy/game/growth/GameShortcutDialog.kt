/*
 * Asks the growth module, through a dispatched message, to show a shortcut dialog when a game
 * exits, and turns the outcome into one boolean for the caller. The callback gets true when the
 * game should exit directly and false otherwise. sendMsgToGrowth packs the game id, trigger type
 * and close-icon flag into a Bundle and passes the listener in the Message's obj.
 */
package com.yy.game.growth

import android.os.Bundle
import android.os.Message
import com.yy.appbase.growth.GrowthMsgDef
import com.yy.base.env.RuntimeContext
import com.yy.framework.core.MsgDispatcher
import com.yy.game.gamemodule.trygame.IShortcutCallback

/**
 * 游戏shortcut弹窗
 */
object GameShortcutDialog {

    /**
     * 游戏shortcut弹窗
     * @param gameId String? 游戏id
     * @param showCloseIcon Boolean true:显示右上角关闭按钮 false:不显示右上角关闭按钮
     * @param callback Function1<Boolean, Unit> 回调 是否直接退出游戏
     */
    fun show(gameId: String?, showCloseIcon: Boolean, callback: (Boolean) -> Unit) {
        // A null or empty id, or any non-Hago build, skips the dialog and reports true at once, so
        // the caller still exits.
        if(gameId.isNullOrEmpty()) {
            callback(true)
            return
        }

        // 只针对hago开放
        if(!RuntimeContext.sIsHagoApp) {
            callback(true)
            return
        }

        // 通知growth
        sendMsgToGrowth(gameId, showCloseIcon, object : IShortcutCallback {
            override fun added() {
                // 不直接退出游戏
                callback(false)
            }

            override fun failed() {
                // 不直接退出游戏
                callback(false)
            }

            override fun cancelled() {
                // 直接退出游戏
                callback(true)
            }
        })
    }

    /**
     * 同shortcutDialog
     */
    fun show(gameId: String?, callback:(Boolean) -> Unit) {
        // Defaults showCloseIcon to true.
        show(gameId, true, callback)
    }


    /**
     * 发送消息给Growth展示强弹框
     *
     * @param gameId String? 游戏id
     * @param showCloseIcon Boolean true:显示右上角关闭按钮 false:不显示右上角关闭按钮
     * @param listener 弹窗回调
     */
    private fun sendMsgToGrowth(gameId: String?, showCloseIcon: Boolean, listener: IShortcutCallback) {
        val bundle = Bundle().apply {
            putString("gameId", gameId)
            // 游戏退出触发类型为3
            putString("trigger_type", "3")
            /** 是否显示右上角关闭按钮 */
            putBoolean("dialog_close_icon", showCloseIcon)
        }

        val message = Message().apply {
            what = GrowthMsgDef.GAME_SHORTCUT_GAME_EXIT
            data = bundle
            // The listener travels as obj, next to the bundle in data.
            obj = listener
        }

        MsgDispatcher.getInstance().sendMessage(message)
    }
}
