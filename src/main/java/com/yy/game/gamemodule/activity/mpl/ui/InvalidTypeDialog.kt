/*
 * Shows a fixed-width dialog whose title and body text depend on an MplInvalidType, and reports a
 * tap on either button to an InvalidCallback. The constructor inflates the layout, binds four
 * views, wires both buttons and then fills in the text, so the dialog is ready to show as soon as
 * it is built.
 */
package com.yy.game.gamemodule.activity.mpl.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.yy.base.memoryrecycle.views.YYButton
import com.yy.base.memoryrecycle.views.YYImageView
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.base.utils.ResolutionUtils
import com.yy.base.utils.ResourceUtils
import com.yy.framework.core.ui.dialog.frame.YYDialog.YYDialog
import com.yy.game.R

class InvalidTypeDialog(context: Context, val invalidType: MplInvalidType, callback: InvalidCallback) : YYDialog(context, R.style.MplInvalidDialogStyle) {
    private val rootView: View = View.inflate(context, R.layout.dialog_mpl_invalid, null)
    private val confirmButton: YYButton
    private val closeButton: YYImageView
    private val titleText: YYTextView
    private val contentText: YYTextView
    init {
        // The width is 315dp converted to pixels, and the height wraps the content.
        val params = ViewGroup.LayoutParams(ResolutionUtils.dip2Px(315f), ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(rootView, params)
        confirmButton = rootView.findViewById(R.id.btn_confirm)
        closeButton = rootView.findViewById(R.id.iv_close)
        titleText = rootView.findViewById(R.id.tv_title)
        contentText = rootView.findViewById(R.id.tv_content)

        // Confirm and close both call onConfirm before dismissing, so the callback cannot tell
        // which button was tapped.
        confirmButton.setOnClickListener {
            callback.onConfirm()
            dismiss()
        }
        closeButton.setOnClickListener {
            callback.onConfirm()
            dismiss()
        }
        // POWER_LOW and MONEY_LOW each get their own title and a fixed literal body. GAME_INVALID,
        // and any value not listed, falls to else, which takes both the title and the content from
        // string resources.
        when(invalidType) {
            //Power
            MplInvalidType.POWER_LOW -> {
                titleText.text = ResourceUtils.getString(R.string.mpl_power_low_title)
                contentText.text = "                "
            }
            //Money
            MplInvalidType.MONEY_LOW -> {
                titleText.text = ResourceUtils.getString(R.string.mpl_money_low_title)
                contentText.text = "                "
            }
            else -> {
                titleText.text = ResourceUtils.getString(R.string.mpl_game_invalid_title)
                contentText.text = ResourceUtils.getString(R.string.mpl_game_invalid_content)
            }
        }
    }
}
