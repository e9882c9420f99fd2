/*
 * Receives the result of downloading the slogan effect resource for VideoExportPresent. On success
 * it hands the file to the sticker service to unpack, and on failure it marks the export as
 * failed.
 */
package com.yy.game.gamemodule.argame

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.logger.MLog
import com.yy.hiyo.dyres.api.IDRCallback
import com.yy.hiyo.sticker.IStickerService
import com.yy.hiyo.videorecord.bean.EffectConfig

class VideoExportCallbackHolder(internal val present: VideoExportPresent, internal val config: EffectConfig) : IDRCallback {

    override fun onSucceed(filePath: String) {
        MLog.info(present.tag, "onSucceed,[filePath:$filePath] ")
        // The !! throws if the sticker service is not registered. The unzip callback gets this
        // holder, and with it the present and config.
        ServiceManagerProxy.getService(IStickerService::class.java)!!
            .getPathByZip(filePath, EffectUnzipCallback(this, filePath))
    }

    override fun onFailed(msg: String) {
        // The failure is posted on combineState, not effectState, and updateExportState turns that
        // 1 into export state -1.
        present.combineState.postValue(1)
        MLog.info(present.tag, "download ar_slogan onFailed,[msg:$msg] ")
    }
}
