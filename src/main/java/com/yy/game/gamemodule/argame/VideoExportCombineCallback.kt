/*
 * Handles the resolved background file for a combine step. It adds the combine to the present's
 * exporter, and on success it marks the effect step done and then starts loading the slogan
 * effect.
 */
package com.yy.game.gamemodule.argame

import com.yy.base.logger.MLog
import com.yy.hiyo.dyres.api.IDRCallback
import com.yy.hiyo.videorecord.IVideoRecord

class VideoExportCombineCallback(private val present: VideoExportPresent, private val combinePath: String) : IDRCallback {
    override fun onSucceed(filePath: String) {
        // If release() has already cleared videoExport, nothing is added and no state is posted.
        present.videoExport?.addCombine(combinePath, filePath, object : IVideoRecord.IAddEffectCallback {
            override fun onSuccess(id: Int) {
                present.effectState.postValue(0)
                present.loadEffect(present.effectType)
            }

            override fun onFail(code: Int) {
                present.effectState.postValue(1)
            }
        })
    }

    /**
     * If the background file cannot be resolved, the effect step fails, and updateExportState then
     * posts -1.
     */
    override fun onFailed(msg: String) {
        MLog.error(present.tag, "getResFilePath ar_bg_yellow fail msg" + msg)
        present.effectState.postValue(1)
    }
}
