/*
 * Starts a video share and watches the export for failure. prepareShare always runs first. If the
 * share view, its lifecycle owner, the export presenter and exportState all exist, exportState is
 * observed for the lifetime of that owner. Only the value -1 is acted on: it shows a toast if the
 * share view is still showing, then calls onExportFailed with the same share text.
 */
package com.yy.game.gamemodule.argame

import android.widget.Toast
import androidx.lifecycle.Observer
import com.yy.base.utils.ResourceUtils
import com.yy.base.utils.ToastUtils
import com.yy.game.R

internal class VideoShareRunnable(context: GameShareContext, shareText: String) : Runnable {
    private val context: GameShareContext = context
    private val shareText: String = shareText
    override fun run() {
        GameVideoShareController.prepareShare(context.host, shareText)
        val presenter = GameVideoShareController.getShareView(context.host)
        // If any link in this null chain is missing, no observer is attached, so an export failure
        // is not handled by this runnable.
        presenter?.let {
            val exportPresent = it.lifeCycleOwner
            if (null != exportPresent) {
                val exportLiveData = GameVideoShareController.getExportPresent(context.host)
                exportLiveData?.let {
                    val data = it.exportState
                    data?.observe(exportPresent , object : Observer<Int?> {
                        override fun onChanged(integer: Int?) {
                            handleResult(integer)
                        }

                        fun handleResult(integer: Int?) {
                            // Null and every value other than -1 are ignored here.
                            if (null != integer && -1 == integer) {
                                // The toast depends on the view still showing, but onExportFailed
                                // is called either way.
                                if (GameVideoShareController.isShareViewShowing(context.host)) {
                                    ToastUtils.showToast(
                                        context.host.environment.context,
                                        ResourceUtils.getString(R.string.tips_video_export_failed),
                                        Toast.LENGTH_SHORT
                                    )
                                }
                                GameVideoShareController.onExportFailed(context.host, shareText)
                            }
                        }
                    })
                }
            }
        }
    }

}
