/*
 * On a click, dismisses the dialog, reports the cancel click, then calls onCancel on the owner's
 * dialog callback when one is set.
 */
package com.yy.game.gamerecom.ui.v2

import android.app.Dialog
import android.view.View
import com.yy.game.gamerecom.RecommendGameReport
import com.yy.hiyo.game.base.bean.IGameDialogCallback

internal class ExitDialogCloseClickListener(private val dialog:Dialog , private val owner: RecommendGameExitDialog,val dialogInlined:Dialog
)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        RecommendGameReport.reportCancelClick()

        val callback: IGameDialogCallback? = owner.dialogCallback()
        callback?.onCancel()
    }
}
