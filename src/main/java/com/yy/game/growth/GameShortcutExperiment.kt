/*
 * Answers growth messages that offer a desktop shortcut for a game. A dialog or game-exit message
 * shows an AlertDialog unless the game is already flagged as added. A create message looks up the
 * game's info and starts loading its icon. The icon then travels through
 * ShortcutBitmapLoadListener and ShortcutBitmapRunnable into a ShortcutCreateRunnable, with the
 * experiment, icon size, game info and callback. The trigger type is shared through the
 * triggerType field: createShortcut sets it before the load starts, and ShortcutBitmapRunnable
 * reads it only once the bitmap arrives.
 */
package com.yy.game.growth

import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Message
import android.widget.Toast
import com.yy.appbase.abtest.ABConfig
import com.yy.appbase.growth.AbsExperiment
import com.yy.appbase.growth.AbsExperimentCreator
import com.yy.appbase.growth.GrowthMsgDef
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.env.RuntimeContext
import com.yy.base.imageloader.ImageLoader
import com.yy.base.logger.MLog
import com.yy.base.utils.ToastUtils
import com.yy.framework.core.Notification
import com.yy.game.R
import com.yy.game.gamemodule.trygame.IShortcutCallback
import com.yy.hiyo.annotations.GrowthExperimentCreator
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.singlegame.SingleGamePref
import com.yy.hiyo.game.service.IGameInfoService

/**
 * 游戏桌面快捷方式: 弹窗询问, 加载游戏图标, 发给宿主放到桌面
 */
class GameShortcutExperiment : AbsExperiment() {

    /** The trigger of the shortcut being made, reported once it is added. */
    internal var triggerType = ""

    override fun onNotify(notification: Notification) {
    }

    override fun onMessage(msg: Message) {
        // A message without a gameId string is dropped at once, and even a callback in msg.obj is
        // not told.
        val gameId = msg.data.getString("gameId") ?: return
        val callback = msg.obj as? IShortcutCallback
        when (msg.what) {
            GrowthMsgDef.GAME_SHORTCUT_CREATE -> createShortcut(gameId, msg.data.getString("trigger_type", "2"), callback)
            GrowthMsgDef.GAME_SHORTCUT_DIALOG_SHOW, GrowthMsgDef.GAME_SHORTCUT_GAME_EXIT -> {
                // 已添加过的游戏不再弹窗, 直接退出
                if (SingleGamePref.getBoolean("has_clicked_add_shortcut$gameId", false)) {
                    // The flag is kept per game id and reads false when it was never written. The
                    // caller hears onCancel and no dialog is shown.
                    callback?.onCancel()
                    return
                }
                // When the sender gives no close-icon flag, the close icon is shown.
                showDialog(gameId, msg.data.getString("trigger_type", "2"), msg.data.getBoolean("dialog_close_icon", true), callback)
            }
        }
    }

    override fun onMessageSync(msg: Message): Any? = null

    private fun showDialog(gameId: String, triggerType: String, showCloseIcon: Boolean, callback: IShortcutCallback?) {
        // Without the close icon the bottom button closes the popup; with it, it opens the learn-more page.
        val listener = ShortcutPopListener(this, gameId, triggerType, callback, !showCloseIcon)
        // The title is the game's name, or none when the info service or the game's info is
        // missing.
        val builder = AlertDialog.Builder(context)
            .setTitle(ServiceManagerProxy.getService(IGameInfoService::class.java)?.getGameInfoByGid(gameId)?.gname)
            .setPositiveButton(R.string.shortcut_add) { _, _ -> listener.onCreateClick() }
            .setNegativeButton(if (showCloseIcon) R.string.shortcut_learn_more else R.string.shortcut_exit) { _, _ -> listener.onBottomClick() }
            .setOnCancelListener(ShortcutCancelListener(callback))
        if (showCloseIcon) {
            // cancel, unlike dismiss, also fires the ShortcutCancelListener set above, so a close
            // tap reaches both onCloseClick and that listener.
            builder.setNeutralButton(R.string.shortcut_close) { dialog, _ ->
                listener.onCloseClick()
                dialog.cancel()
            }
        }
        builder.show()
    }

    fun createShortcut(gameId: String, triggerType: String, cb: IShortcutCallback?) {
        val gameInfo = ServiceManagerProxy.getService(IGameInfoService::class.java)?.getGameInfoByGid(gameId)
        // A game the info service does not know fails at once through onFail, before triggerType
        // is touched.
        if (gameInfo == null) {
            MLog.warn("GameShortcutExperiment", "createShortcut no game info, gid: %s", gameId)
            cb?.onFail()
            return
        }
        this.triggerType = triggerType
        // ICON_SIZE rides in the load listener's position slot. ShortcutBitmapRunnable copies it
        // into iconSpec, so createIcon makes a 192 by 192 bitmap.
        ImageLoader.loadBitmap(context, gameInfo.iconUrl, ShortcutBitmapLoadListener(this, cb, ICON_SIZE, gameInfo, gameInfo.gname))
    }

    @GrowthExperimentCreator(
        msgIds = ["com.yy.appbase.growth.GrowthMsgDef.GAME_SHORTCUT_ENTRANCE_SHOW",
            "com.yy.appbase.growth.GrowthMsgDef.GAME_SHORTCUT_GAME_EXIT",
            "com.yy.appbase.growth.GrowthMsgDef.GAME_SHORTCUT_DIALOG_SHOW",
            "com.yy.appbase.growth.GrowthMsgDef.GAME_SHORTCUT_CREATE"],
        notificationIds = []
    )
    class GameShortcutExperimentCreator : AbsExperimentCreator() {
        /**
         * The experiment is built only when RuntimeContext.sIsHagoApp is set. Its precondition
         * always passes and targetABGroup is null, so no AB group gates it.
         */
        override fun isAppSupport(): Boolean = RuntimeContext.sIsHagoApp

        override fun createExperiment(): AbsExperiment = GameShortcutExperiment()

        override fun precondition(): Boolean = true

        override fun targetABGroup(): Pair<ABConfig<*>, Array<String>>? = null
    }

    companion object {
        /** Edge of the desktop icon, in pixels. */
        const val ICON_SIZE = 192
    }
}

/** One shortcut being made: the icon loaded for the game, handed on to [ShortcutCreateRunnable]. */
internal class GameShortcutExperiment7(
    val experiment: GameShortcutExperiment,
    val iconSpec: Int,
    val gameInfo: GameInfo,
    val triggerType: String,
    val listener: IShortcutCallback?
)

/**
 * triggerType is read from the experiment when the bitmap arrives, not when loading began.
 */
internal fun ShortcutBitmapRunnable(loader: ShortcutBitmapLoadListener, icon: Bitmap): Runnable = ShortcutCreateRunnable(
    GameShortcutExperiment7(loader.experiment, loader.position, loader.gameInfo, loader.experiment.triggerType, loader.callback), icon)

/**
 * A null icon gives a blank iconSpec square, transparent because a new ARGB_8888 bitmap starts
 * cleared. Any other icon is scaled with filtering to fill that square, ignoring its aspect ratio.
 */
internal fun createIcon(experiment: GameShortcutExperiment, icon: Bitmap?, iconSpec: Int): Bitmap =
    if (icon == null) Bitmap.createBitmap(iconSpec, iconSpec, Bitmap.Config.ARGB_8888)
    else Bitmap.createScaledBitmap(icon, iconSpec, iconSpec, true)

internal fun buildUrl(experiment: GameShortcutExperiment, gameInfo: GameInfo): String =
    "hago://game/singleGame/centre?gameId=${gameInfo.gid}&autoDownload=true"

internal fun showToast(experiment: GameShortcutExperiment, text: String, long: Boolean) =
    ToastUtils.showToast(experiment.context, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)

internal fun onShortcutFailed(experiment: GameShortcutExperiment, gameInfo: GameInfo, triggerType: String, listener: IShortcutCallback?) {
    MLog.warn("GameShortcutExperiment", "createShortCut failed gid: %s, trigger: %s", gameInfo.gid, triggerType)
    listener?.onFail()
}
