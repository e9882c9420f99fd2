/*
 * When a sticker download succeeds, registers the downloaded file as a LUT with the panel's video
 * recorder, then passes the effect tag id the recorder returns to ArBeautyFilterPanel.applyLut;
 * recorder failures are only logged.
 */
package com.yy.game.wight

import com.yy.base.logger.MLog
import com.yy.hiyo.sticker.StickerDownLoadListener
import com.yy.hiyo.videorecord.IVideoRecord

class LutDownloadListener(private val filterPanel: ArBeautyFilterPanel) : StickerDownLoadListener {
    override fun fail() {
    }

    override fun success(path: String) {
        filterPanel.videoRecord.addLuts(
            path,
            object : IVideoRecord.IAddEffectCallback {
                override fun onSuccess(effectTagId: Int) {
                    ArBeautyFilterPanel.applyLut(filterPanel, effectTagId)
                }

                override fun onFail(errorCode: Int) {
                    MLog.error("ArBeautyFilterPanel", "$errorCode")
                }
            }
        )
    }
}
