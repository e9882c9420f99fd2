/*
 * Implements IDRCallback so that, once a dynamic resource resolves to a file path, that file is
 * loaded into the given image view; a failure is only logged.
 */
package com.yy.game.gamemodule.webgame

import com.yy.base.imageloader.ImageLoader
import com.yy.base.imageloader.view.RecycleImageView
import com.yy.base.logger.MLog
import com.yy.hiyo.dyres.api.IDRCallback

class ArBackgroundCallback internal constructor(private val imageView: RecycleImageView?) : IDRCallback {
    override fun onSucceed(filePath: String) {
        ImageLoader.loadImage(imageView, filePath)
    }

    override fun onFailed(msg: String) {
        MLog.error("AbsGameWindow", "webplay getbg fail")
    }
}
