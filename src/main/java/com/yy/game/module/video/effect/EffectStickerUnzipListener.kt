/*
 * Reports the outcome of a sticker unzip to source.callback. A non-empty path is wrapped in an
 * EffectConfig and played on the video recorder that VideoRecordController returns for
 * source.outer, and that play result is forwarded. A failed unzip or an empty path reports code 1.
 */
package com.yy.game.module.video.effect

import com.yy.base.utils.StringUtils
import com.yy.hiyo.sticker.IStickerUnzipListener
import com.yy.hiyo.videorecord.IVideoRecord
import com.yy.hiyo.videorecord.bean.EffectConfig

class EffectStickerUnzipListener internal constructor(private val source: EffectCallbackSource) : IStickerUnzipListener {

    override fun fali() {
        source.callback.onFail(1)
    }

    override fun success(path: String?) {
        if (StringUtils.isNotEmpty(path)) {
            path?.let {
                val config = EffectConfig()
                config.effectPath = it
                val videoRecord = VideoRecordController.getVideoRecord(source.outer)
                // If no recorder is returned for source.outer, the call is skipped and no callback
                // fires at all.
                videoRecord?.playEffect(config, object : IVideoRecord.IAddEffectCallback {

                    override fun onSuccess(id: Int) {
                        source.callback.onSuccess(id)
                    }

                    override fun onFail(code: Int) {
                        source.callback.onFail(code)
                    }
                })
            }
        } else {
            source.callback.onFail(1)
        }
    }
}
