/*
 * Reports the result of unpacking a sticker archive through the present's combineState: 0 once the
 * unpacked effect has been added to the video export, and 1 on every failure path seen here. On
 * success it checks that the path exists, writes it and the current user's vid (as sloganId) into
 * holder.config, and then passes that config to videoExport.addEffect, whose callback posts the
 * final state.
 */
package com.yy.game.gamemodule.argame

import com.yy.appbase.account.AccountUtil
import com.yy.appbase.kvo.UserInfoKS
import com.yy.appbase.kvomodule.KvoModuleManager
import com.yy.appbase.kvomodule.module.UserInfoModule
import com.yy.base.logger.MLog
import com.yy.base.utils.YYFileUtils
import com.yy.hiyo.sticker.IStickerUnzipListener
import com.yy.hiyo.videorecord.IVideoRecord.IAddEffectCallback

class EffectUnzipCallback internal constructor(
    private val holder: VideoExportCallbackHolder,
    private val filePath: String
) : IStickerUnzipListener {
    /**
     * Failure callback named by the listener interface; it posts 1 and logs the archive path that
     * could not be unpacked.
     */
    override fun fali() {
        holder.present.combineState.postValue(1)
        MLog.error(holder.present.tag,
            "getPathByZip fail filePath" + filePath)
    }

    override fun success(path: String?) {
        if (null == path) {
            holder.present.combineState.postValue(1)
        } else {
            // An unpacked path that no longer exists on disk counts as a failure, the same as a
            // null path.
            if(YYFileUtils.isFileExisted(path)) {
                holder.config.effectPath = path
                val user: UserInfoKS = (KvoModuleManager.getModule(
                    UserInfoModule::class.java
                ) as UserInfoModule)
                    .getUserInfo(AccountUtil.getUid(), null)
                holder.config.sloganId = user.vid.toString()
                val exportPresent =
                    holder.present.videoExport
                // If videoExport is null, nothing is posted, so combineState keeps whatever value
                // it had before.
                exportPresent?.addEffect(
                    holder.config,
                    object : IAddEffectCallback {
                        override fun onSuccess(id: Int) {
                            holder.present.combineState.postValue(0)
                        }

                        override fun onFail(code: Int) {
                            holder.present.combineState.postValue(1)
                        }
                    })
            } else {
                holder.present.combineState.postValue(1)
            }
        }

    }

}
