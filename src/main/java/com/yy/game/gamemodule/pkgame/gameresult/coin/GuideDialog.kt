/*
 * init wires the views, the adapter and the click listeners, and keeps the Dialog so that onClick
 * can dismiss it. onClick and GuideItemClickListener are the two ways out, and both dismiss the
 * dialog and call onGuideDone.
 */
package com.yy.game.gamemodule.pkgame.gameresult.coin

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.framework.core.ui.dialog.frame.BaseDialog
import com.yy.framework.core.ui.dialog.frame.DialogId
import com.yy.game.R
import com.yy.hiyo.coins.base.CoinActivityInfo

/**
 * Lists up to three coin activities side by side. Closing the dialog, tapping its action or
 * tapping an activity finishes the guide.
 */
class GuideDialog(private val items: List<CoinActivityInfo>, private val callback: GuideCallback) : View.OnClickListener, BaseDialog {

    private var tvAction: TextView? = null
    private var ivClose: ImageView? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Set in init; if init never ran it stays null, and onClick then only notifies and reports.
     */
    private var dialog: Dialog? = null

    override fun init(dialog: Dialog?) {
        dialog?.run {
            this@GuideDialog.dialog = dialog
            dialog.setContentView(R.layout.trygame)
            tvAction = findViewById(R.id.hH)
            ivClose = findViewById(R.id.bg)
            recyclerView = findViewById(R.id.ez)

            recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The same trimmed list goes to the adapter and to the click listener, so a tapped
            // position indexes the item that was drawn.
            var showData = items.take(3)
            recyclerView?.adapter = GuideItemAdapter(showData).apply {
                setOnItemClickListener(GuideItemClickListener(showData, dialog, callback))
            }

            tvAction?.setOnClickListener(this@GuideDialog)
            ivClose?.setOnClickListener(this@GuideDialog)
        }
    }

    override fun getId(): Int {
        return DialogId.GoldGameResultGuideDialog
    }

    /**
     * Serves both the action text and the close image, and both count as a back event.
     */
    override fun onClick(v: View?) {
        dialog?.run {
            dismiss()
        }
        callback.onGuideDone()
        CoinGuideReporter.reportBack()
    }
}
