/*
 * Opens the share service's bottom dialog and, once the user picks a channel, builds the ShareData
 * for that channel before calling doShare. The dialog's page name is the game id from the parent
 * runnable's handler. Channel 13 is built from HagoShareData. Every other channel is passed to
 * SharePanelHandler.buildShareData along with the ShareParam.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers.share

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.game.module.jscallappmodule.event.ShareParam
import com.yy.hiyo.share.base.IIntlShareService
import com.yy.hiyo.share.base.ISharePage
import com.yy.socialplatformbase.callback.IShareDataBuilder
import com.yy.socialplatformbase.data.HagoShareData
import com.yy.socialplatformbase.data.ShareData

class ShareDialogRunnable(
    private val parent: SharePanelRunnable,
    private val param: ShareParam?,
    private val hagoData: HagoShareData?
) : Runnable {
    override fun run() {
        ServiceManagerProxy.getService(IIntlShareService::class.java)!!
            .showShareBottomDialog(object : ISharePage {
                override fun getPageName(): String? {
                    return parent.handler.gameInfo?.gid
                }
            }, object : IShareDataBuilder {
                override fun inflate(
                    channelId: Int,
                    builder: ShareData.Builder,
                    doShare: (ShareData) -> Unit
                ) {
                    val data: ShareData
                    // Both branches return early when their input is null, which skips doShare, so
                    // the user's choice then shares nothing.
                    if (channelId != 13) {
                        data = parent.handler.buildShareData(channelId, builder, param ?: return)
                    } else {
                        // Here hagoData must be non-null, or nothing is shared.
                        if (hagoData == null) return
                        // hagoData is attached whole, and its content, title, jump URL and image
                        // are also copied onto the builder's own fields.
                        data = builder
                            .hagoShareData(hagoData)
                            .text(hagoData.getContent())
                            .title(hagoData.getTitle())
                            .gotoUrl(hagoData.getJumpUrl())
                            .imgPath(
                                hagoData.getImage()
                            ).build()
                    }
                    doShare.invoke(data)
                }
            })
    }
}
