/*
 * Bottom dialog that lists the share channels for game videos. init sets the layout, configures
 * the window, registers ShareChannelBinder for BaseShareChannel items, adds the spacing decoration
 * and the adapter to the list, and finally loads the channels for GameVideoSharePage from the
 * share service. The binder receives both the dialog and this instance, so a row click can dismiss
 * the dialog and reach game.
 */
package com.yy.game.gamemodule.argame.share

import android.app.Dialog
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.base.memoryrecycle.views.YYRecyclerView
import com.yy.base.utils.ResolutionUtils
import com.yy.framework.core.ui.dialog.frame.BaseDialog
import com.yy.framework.core.ui.dialog.frame.DialogId
import com.yy.game.R
import com.yy.game.gamemodule.argame.ShareDialogCallback
import com.yy.hiyo.share.base.BaseShareChannel
import com.yy.hiyo.share.base.IIntlShareService
import me.drakeet.multitype.MultiTypeAdapter

/**
 * <p>短视频分享平台Dialog</p>
 */
class SharePlatformDialog(
    private val shareService: IIntlShareService,
    val game: ShareDialogCallback?
) : BaseDialog {

    private val adapter = MultiTypeAdapter()

    override fun init(dialog: Dialog?) {
        // With no dialog, nothing is set up and the list stays empty.
        if (dialog == null) {
            return
        }
        dialog.setContentView(R.layout.dialog_share_platform)
        configureWindow(dialog)
        // The binder is registered before any items are set, so every channel row has a binder
        // when the list first draws.
        adapter.register(
            BaseShareChannel::class.java,
            ShareChannelBinder(dialog, this)
        )
        dialog.findViewById<YYRecyclerView>(R.id.rvSharePlatform).addItemDecoration(
            ChannelSpacingDecoration()
        )
        dialog.findViewById<YYRecyclerView>(R.id.rvSharePlatform).adapter = adapter
        // Channels are loaded last, after the adapter is attached to the list.
        loadChannels()
    }

    private fun loadChannels() {
        val channels = shareService.getChannelsByPage(GameVideoSharePage)
        // The whole list is replaced, and notifyDataSetChanged redraws every row.
        adapter.items = channels
        adapter.notifyDataSetChanged()
    }

    private fun configureWindow(dialog: Dialog) {
        val display = dialog.window?.windowManager?.defaultDisplay
        // The window and its attributes must exist; a dialog without a window throws a
        // NullPointerException here.
        val lp = dialog.window?.attributes!!
        lp.gravity = Gravity.BOTTOM
        display?.let {
            // Multiplying by 1 keeps the full display width, so for example 1080 px stays 1080 px.
            lp.width = it.width * 1
        }
        dialog.window!!.attributes = lp
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the window interact with the soft keyboard, and the
        // next line requests that the keyboard be visible.
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun getId() = DialogId.SharePlatformDialog

    inner class ChannelSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // Only the first row gets a 6 dp left offset; every other row keeps the zero offsets
            // set by super.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = ResolutionUtils.dip2Px(6f)
            }
        }
    }
}
