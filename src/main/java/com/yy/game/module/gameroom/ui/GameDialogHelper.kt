/*
 * Shows either a dialog supplied by the caller or a built OK/cancel dialog through one
 * DialogLinkManager, and passes the user's choice to an optional callback. The manager is created
 * on first use and kept until dismiss closes and clears it.
 */
package com.yy.game.module.gameroom.ui

import android.content.Context
import com.yy.appbase.ui.dialog.OkCancelDialog
import com.yy.appbase.ui.dialog.OkCancelDialogListener
import com.yy.framework.core.ui.dialog.frame.BaseDialog
import com.yy.framework.core.ui.dialog.frame.DialogLinkManager
import com.yy.hiyo.game.base.bean.IGameDialogCallback

class GameDialogHelper {
    private var dialogLinkManager: DialogLinkManager? = null

    fun dismiss() {
        dialogLinkManager?.dismissDialog()
        dialogLinkManager = null
    }

    fun showDialog(
        context: Context,
        content: String,
        confirm: String,
        cancel: String,
        dialog: BaseDialog?,
        callback: IGameDialogCallback?
    ) {
        // The manager is created only when none exists, so later calls keep using the first
        // context until dismiss clears it.
        if (dialogLinkManager == null) {
            dialogLinkManager = DialogLinkManager(context)
        }
        try {
            // Only the built dialog reports its buttons to the callback, after closing itself. A
            // supplied dialog is shown without any callback wiring.
            if (dialog == null) {
                val okCancelDialog = OkCancelDialog(
                    content,
                    confirm,
                    cancel,
                    object : OkCancelDialogListener {
                        override fun onCancel() {
                            dialogLinkManager?.dismissDialog()
                            callback?.onCancel()
                        }

                        override fun onOk() {
                            dialogLinkManager?.dismissDialog()
                            callback?.onOk()
                        }

                    })

                dialogLinkManager!!.showDialog(okCancelDialog)
            } else {
                dialogLinkManager!!.showDialog(dialog)
            }
        } catch (e: Throwable) {
            // Any failure while showing is reported to the callback as onOk.
            callback?.onOk()
        }
    }

}
