/*
 * Forwards a dialog cancel to the shortcut callback's onCancel; with a null callback, cancelling
 * does nothing.
 */
package com.yy.game.growth

import android.content.DialogInterface
import com.yy.game.gamemodule.trygame.IShortcutCallback

class ShortcutCancelListener(private val callback: IShortcutCallback?) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        callback?.onCancel()
    }
}
